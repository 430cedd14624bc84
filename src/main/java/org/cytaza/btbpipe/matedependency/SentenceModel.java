package org.cytaza.btbpipe.matedependency;

import java.util.List;

import org.cytaza.btbpipe.annotations.BTBDocument;
import org.w3c.dom.Element;

/**
 * Encapsulation of the BTB document and the original list of tokens in it.
 *
 */
public class SentenceModel {

  private BTBDocument btbDocument;

  /**
   * The exact elements given to the parser; the result handler writes head and drel back onto
   * them.
   */
  private List<Element> sourceTokens;


  public BTBDocument getMateSentence() {
    return btbDocument;
  }

  public void setMateSentence(BTBDocument btbDocument) {
    this.btbDocument = btbDocument;
  }

  public List<Element> getSourceTokens() {
    return sourceTokens;
  }

  public void setSourceTokens(List<Element> sourceTokens) {
    this.sourceTokens = sourceTokens;
  }

}
