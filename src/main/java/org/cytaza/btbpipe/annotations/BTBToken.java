package org.cytaza.btbpipe.annotations;

/**
 * A token of a BTB sentence with its id, tags and lemma.
 *
 */
public class BTBToken {

  private final String text;

  private String id;

  private String uPOS;

  private String btbPOS;

  private String lemma;

  /**
   * Character offsets in the source text; nothing sets them yet, so they stay 0.
   */
  private int begin;

  private int end;

  public BTBToken(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  public String getID() {
    return id;
  }

  public void setID(String id) {
    this.id = id;
  }

  public String getuPOS() {
    return uPOS;
  }

  public void setuPOS(String uPOS) {
    this.uPOS = uPOS;
  }

  public String getBtbPOS() {
    return btbPOS;
  }

  public void setBtbPOS(String btbPOS) {
    this.btbPOS = btbPOS;
  }

  public String getLemma() {
    return lemma;
  }

  public void setLemma(String lemma) {
    this.lemma = lemma;
  }

  public int getBegin() {
    return begin;
  }

  public int getEnd() {
    return end;
  }
}
