package org.cytaza.btbpipe.annotations;

/**
 * A dependency between two tokens; the head is null for a token attached to the sentence's root.
 *
 */
public class BTBDependency {

  private final BTBToken head;

  private final BTBToken dependent;

  private final String dependencyType;

  public BTBDependency(BTBToken head, BTBToken dependent, String dependencyType) {
    this.head = head;
    this.dependent = dependent;
    this.dependencyType = dependencyType;
  }

  public BTBToken getHead() {
    return head;
  }

  public BTBToken getDependent() {
    return dependent;
  }

  public String getDependencyType() {
    return dependencyType;
  }
}
