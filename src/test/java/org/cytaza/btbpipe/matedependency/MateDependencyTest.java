/*
 * Tests a plug-in pair that parses the sentences of stubs/sample.xml: the input processor turns an
 * s element, or a run of tok elements, into parser input, and the result handler writes each
 * token's head and drel attributes back onto the same DOM document. readSample parses the sample
 * anew before each test, so attributes written by one test never reach another. The helpers build
 * a processor from alternating config keys and values, and check the first sentence's expected
 * parse.
 */
package org.cytaza.btbpipe.matedependency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MateDependencyTest {

  private Document sample;

  private NodeList toks;

  @Before
  public void readSample() throws Exception {
    sample = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse("stubs/sample.xml");
    toks = sample.getElementsByTagName("tok");
  }

  /**
   * Reads config as key, value, key, value; an odd count indexes past the end and throws.
   */
  private static MateDependencyInputProcessor processor(String... config) throws Exception {
    Properties props = new Properties();
    for (int i = 0; i < config.length; i += 2) {
      props.setProperty(config[i], config[i + 1]);
    }
    MateDependencyInputProcessor processor = new MateDependencyInputProcessor();
    processor.init(props);
    return processor;
  }

  /**
   * Wraps the items in a resizable ArrayList rather than handing over the fixed-size view from
   * Arrays.asList.
   */
  private static List<Object> inputs(Object... items) {
    return new ArrayList<Object>(Arrays.asList(items));
  }

  /**
   * Tokens 1, 3 and 4 must hang on head 2, and the second token must get neither attribute;
   * getAttribute gives an empty string for an absent attribute, hence the null row compares
   * against "".
   */
  private void assertFirstSentenceParsed() {
    String[][] expected = {{"2", "nsubj"}, null, {"2", "obj"}, {"2", "punct"}};
    for (int i = 0; i < expected.length; i++) {
      Element tok = (Element) toks.item(i);
      assertEquals(expected[i] == null ? "" : expected[i][0], tok.getAttribute("head"));
      assertEquals(expected[i] == null ? "" : expected[i][1], tok.getAttribute("drel"));
    }
  }

  @Test
  public void parsesASentenceOntoItsTokens() throws Exception {
    MateDependencyInputProcessor processor = processor("mateParseModel",
        "target/mini-parser.mdl", "conllMap", "src/main/resources/conll.map");
    List<Object> result = processor.preProcess(
        inputs(sample.getElementsByTagName("s").item(0)));
    // An empty list back from processResult is the success case here.
    assertEquals(Collections.EMPTY_LIST,
        new MateDependencyResultHandler().processResult(result, sample));
    assertFirstSentenceParsed();
    // Tok elements past the first four lie outside the processed s element and must stay without a
    // head.
    for (int i = 4; i < toks.getLength(); i++) {
      assertFalse(((Element) toks.item(i)).hasAttribute("head"));
    }
  }

  @Test
  public void takesTokElementsAndDefaultsFromTheConfigFile() throws Exception {
    // mateParseModel is left out and read from matedep.properties; the text node is skipped
    MateDependencyInputProcessor processor = processor("conllMap",
        "src/main/resources/conll.map");
    List<Object> result = processor.preProcess(inputs(toks.item(0), toks.item(0).getNextSibling(),
        toks.item(1), toks.item(2), toks.item(3)));
    // The first result item must model exactly the four tok elements.
    assertEquals(4, ((SentenceModel) result.get(0)).getSourceTokens().size());
    new MateDependencyResultHandler().processResult(result, sample);
    assertFirstSentenceParsed();
  }

  @Test
  public void rejectsBadInputs() throws Exception {
    // An empty model path makes preProcess return null rather than throw.
    assertNull(processor("mateParseModel", "").preProcess(inputs(toks.item(0))));
    MateDependencyInputProcessor processor = processor();
    // A processor with no config, given an s element that has no children, also returns null.
    assertNull(processor.preProcess(inputs(sample.createElement("s"))));
    try {
      processor.preProcess(inputs("tok"));
      // fail throws an AssertionError, which catch (Exception) does not catch, so an input that
      // raises nothing still fails the test.
      fail();
    } catch (Exception expected) {
      assertNotNull(expected.getMessage());
    }
  }

  @Test
  public void handlesResultsThatAreNoParse() throws Exception {
    MateDependencyResultHandler handler = new MateDependencyResultHandler();
    // Null and an empty list both give null, while a list holding a string instead of a parse must
    // throw with a message.
    assertNull(handler.processResult(null, sample));
    assertNull(handler.processResult(inputs(), sample));
    try {
      handler.processResult(inputs("parse"), sample);
      fail();
    } catch (Exception expected) {
      assertNotNull(expected.getMessage());
    }
  }
}
