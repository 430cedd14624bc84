package org.cytaza.btbpipe.annotations;

import java.util.ArrayList;
import java.util.List;

/**
 * A BTB document: its sentences, tokens and dependencies, and the processors that made them.
 *
 */
public class BTBDocument {

  /**
   * One entry a processor: its name, the layer it annotates and its version.
   */
  private List<String[]> processorMetaData = new ArrayList<String[]>();

  private List<BTBSentence> sentences = new ArrayList<BTBSentence>();

  private List<BTBToken> tokens = new ArrayList<BTBToken>();

  private List<BTBDependency> dependencies = new ArrayList<BTBDependency>();

  public void addProcessorMetaData(String name, String layer, String version) {
    processorMetaData.add(new String[] {name, layer, version});
  }

  public List<BTBSentence> getSentences() {
    return sentences;
  }

  public void setSentences(List<BTBSentence> sentences) {
    this.sentences = sentences;
  }

  public List<BTBToken> getTokens() {
    return tokens;
  }

  public void setTokens(List<BTBToken> tokens) {
    this.tokens = tokens;
  }

  public List<BTBDependency> getDependencies() {
    return dependencies;
  }

  public void addDependency(BTBDependency dependency) {
    dependencies.add(dependency);
  }
}
