/*
 * Collects a sentence's tokens in the order they are added, which the parser wrapper numbers from
 * 1 after its root entry, and holds begin, end and text set from outside.
 */
package org.cytaza.btbpipe.annotations;

import java.util.ArrayList;
import java.util.List;

/**
 * A sentence of a BTB document: its tokens, bounds and text.
 *
 */
public class BTBSentence {

  private List<BTBToken> tokens = new ArrayList<BTBToken>();

  private int begin;

  private int end;

  private String sentenceText;

  /**
   * Appends at the end, so list index i is parse position i + 1.
   */
  public void addToken(BTBToken token) {
    tokens.add(token);
  }

  public List<BTBToken> getTokens() {
    return tokens;
  }

  public void setBegin(int begin) {
    this.begin = begin;
  }

  public void setEnd(int end) {
    this.end = end;
  }

  public void setSentenceText(String sentenceText) {
    this.sentenceText = sentenceText;
  }
}
