/*
 * Checks that the POS and morphology result handlers turn a list of mate-tagged sentences into a
 * root element holding one sent per sentence and one tok per word. The POS handler puts each
 * word's ppos into ana and the morphology handler puts its pfeats into feats. Index 0 of every
 * array is the parser's root entry and yields no tok, so three entries give two toks. run
 * serializes the returned node without an XML declaration, so results compare as plain strings.
 */
package org.cytaza.clark.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import clark.tools.external.io.IResultInterceptor;

import is2.data.SentenceData09;

import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.cytaza.clark.plugins.mate_morphology.MateMTaggerResultHandler;
import org.cytaza.clark.plugins.mate_pos.MatePOSTaggerResultHandler;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class MateTaggerResultHandlerTest {

  /**
   * Gives every call a fresh empty owner document and casts the result to Node, so a result that
   * is not a Node fails the cast.
   */
  private static String run(IResultInterceptor handler, Object result) throws Exception {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Transformer out = TransformerFactory.newInstance().newTransformer();
    out.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    StringWriter text = new StringWriter();
    out.transform(new DOMSource((Node) handler.processResult(result, doc)), new StreamResult(text));
    return text.toString();
  }

  private static ArrayList<SentenceData09> tagged() {
    SentenceData09 sentence = new SentenceData09();
    sentence.init(new String[] {"<root>", "Иван", "чете"});
    // ppos and pfeats are set straight on the public fields, parallel to the forms passed to init.
    sentence.ppos = new String[] {"<root-POS>", "PROPN", "VERB"};
    sentence.pfeats = new String[] {"_", "Number=Sing", "Person=3"};
    ArrayList<SentenceData09> sentences = new ArrayList<SentenceData09>();
    sentences.add(sentence);
    return sentences;
  }

  @Test
  public void posTagsBecomeAna() throws Exception {
    assertEquals("<root><sent><tok ana=\"PROPN\">Иван</tok><tok ana=\"VERB\">чете</tok></sent></root>",
        run(new MatePOSTaggerResultHandler(), tagged()));
  }

  @Test
  public void morphologyBecomesFeats() throws Exception {
    assertEquals("<root><sent><tok feats=\"Number=Sing\">Иван</tok>"
        + "<tok feats=\"Person=3\">чете</tok></sent></root>",
        run(new MateMTaggerResultHandler(), tagged()));
  }

  @Test
  public void resultsThatAreNoListThrow() throws Exception {
    // Both handlers must reject a String with the same message; fail names the handler that did
    // not throw.
    for (IResultInterceptor handler : new IResultInterceptor[] {new MatePOSTaggerResultHandler(),
        new MateMTaggerResultHandler()}) {
      try {
        run(handler, "tagged");
        fail(handler.getName());
      } catch (Exception expected) {
        assertEquals("Inappropriate usage - list expected", expected.getMessage());
      }
    }
  }
}
