package org.cytaza.btbpipe.matedependency;

import clark.tools.external.io.IInputPreprocessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.cytaza.btbpipe.annotations.BTBDocument;
import org.cytaza.btbpipe.annotations.BTBSentence;
import org.cytaza.btbpipe.annotations.BTBToken;
import org.cytaza.btbpipe.exceptions.BTBPipeException;
import org.cytaza.btbpipe.processors.MateParserWrapper;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Simple facade for running the mate dependency parser wrapper in adapter mode:
 * collects the token elements of the input and runs the mate parser on them.
 * 
 */
public class MateDependencyInputProcessor implements IInputPreprocessor {

  /**
   * Looked up first as a file in the working directory, then as a classpath resource.
   */
  private static final String CONFIG_FILE = "matedep.properties";

  /**
   * Logger instance
   */
  private Logger log = Logger.getLogger(MateDependencyInputProcessor.class);

  /**
   * The mate parser wrapper doing the actual parsing; null if the
   * initialisation failed
   */
  private MateParserWrapper processor;

  public String getName() {
    return "Mate dependency parser input adapter";
  }

  /**
   * Explicit config values win, and the defaults file is read only when one of them is absent. A
   * key that is present but empty does not fall back to the default, and it disables the plug-in.
   * A failed lookup only logs and returns, leaving processor null.
   */
  public void init(Properties config) throws Exception {
    String mateModelFile = config.getProperty("mateParseModel", null);
    String tag2FeaturesMap = config.getProperty("conllMap", null);
    if (mateModelFile == null || tag2FeaturesMap == null) {
      Properties defaultProps = readDefaultConfigParams();
      if (mateModelFile == null) {
        mateModelFile = defaultProps.getProperty("mateParseModel", null);
      }
      if (tag2FeaturesMap == null) {
        tag2FeaturesMap = defaultProps.getProperty("conllMap", null);
      }
    }
    if (mateModelFile == null || mateModelFile.length() == 0) {
      log.error("'mateParseModel' parameter not found");
      return;
    }
    if (tag2FeaturesMap == null || tag2FeaturesMap.length() == 0) {
      log.error("'conllMap' parameter not found");
      return;
    }
    processor = new MateParserWrapper(mateModelFile, tag2FeaturesMap);

  }

  public List<Object> preProcess(List<Object> inputs) throws Exception {
    // Init did not complete, so every call yields null instead of throwing.
    if (processor == null) {
      log.error("Plug-in is not functional");
      return null;
    }
    // Only the first input's type is checked; later non-Element inputs are skipped below.
    if (inputs.size() == 0 || !(inputs.get(0) instanceof Node)) {
      throw new Exception("Incorrect input data - expected node list");
    }
    
    List<Element> domtokens = new ArrayList<Element>();

    // check whether the input is a sentence element containing the tokens.
    // Capturing the first item is enough.
    // If it is not a sentence element, just take all the stuff that is
    // tag "tok"
    Node firstNode = (Node) inputs.get(0);

    // With a sentence element first, any further inputs are ignored and "tok" descendants at every
    // depth are collected in document order.
    if ("s".equals(firstNode.getNodeName())) {
      // If this is the s level, we take all "tok" elements beneath it
      
      NodeList tokes = ((Element)firstNode).getElementsByTagName("tok");
      for (int i = 0; i < tokes.getLength(); i++) {
        domtokens.add((Element) tokes.item(i));
      }

    } else { 
      // Only top-level "tok" elements are taken here; their children are not searched.
      for (Object node : inputs) {
        if (!(node instanceof Element)) {
          continue;
        }
        Element tokenEl = (Element) node;
        if (tokenEl.getNodeName().equals("tok")) {
          domtokens.add(tokenEl);
        }
      }
    }

    // Also guarantees parseDoc sees at least one token, which it relies on for the sentence
    // bounds.
    if (domtokens.size() == 0) {
      return null;
    }

    BTBDocument mateDocument = new BTBDocument();

    parseDoc(domtokens, mateDocument);

    // The same element list is kept so the result handler can write dependencies back onto these
    // nodes by their "n" id.
    SentenceModel wrapperPair = new SentenceModel();
    wrapperPair.setMateSentence(mateDocument);
    wrapperPair.setSourceTokens(domtokens);

    // Runs on the document already stored in the wrapper; the result handler reads the
    // dependencies back from it.
    processor.process(mateDocument);

    return Collections.singletonList(wrapperPair);
  }

  /**
   * Parses the XML token elements into the prepared BTBPipe document. Only
   * relevant model attributes are extracted, the rest of the data is not
   * relevant for the mate processor processing!
   * 
   * @param domTokens
   *          The token elements of the sentence.
   * @param annotations
   *          Return value for the formatted data - tokens and attributes
   *          available
   * @throws BTBPipeException
   *           on malformed data!
   */
  private static void parseDoc(List<Element> domTokens,
      BTBDocument annotations) throws BTBPipeException {

    List<BTBSentence> sentences = new ArrayList<BTBSentence>();
    List<BTBToken> tokens = new ArrayList<BTBToken>();
   

    BTBSentence sent = new BTBSentence();
    StringBuilder sentAsString = new StringBuilder();

    for (Element tokNode : domTokens) {
      BTBToken tok = new BTBToken(tokNode.getTextContent());
      
      // Absent attributes come back as empty strings under DOM, not null.
      String UPOS = tokNode.getAttribute("pos"); // the universal pos
      String btbPOS = tokNode.getAttribute("ana"); // the BTB-style pos 
      String lemma = tokNode.getAttribute("lm"); // the lemma
      // This id is the join key the result handler uses to find each token's dependency.
      String id = tokNode.getAttribute("n"); // the id
      tok.setID(id);
      tok.setuPOS(UPOS);
      tok.setBtbPOS(btbPOS);
      tok.setLemma(lemma);

      sent.addToken(tok);
      tokens.add(tok);
    }

    // Safe only because the caller never passes an empty token list.
    sent.setBegin(sent.getTokens().get(0).getBegin());
    sent.setEnd(sent.getTokens().get(sent.getTokens().size() - 1).getEnd());
    sent.setSentenceText(sentAsString.toString());
    sentences.add(sent);

    annotations.addProcessorMetaData("btb-tok-bg", "text", "1.0");
    annotations.addProcessorMetaData("btb-pos-lemma-bg", "terms", "1.0");
    annotations.setSentences(sentences);
    annotations.setTokens(tokens);
  }

  private Properties readDefaultConfigParams() {
    Properties extProps = new Properties();
    // try to load the default props and get the defaults from there
    InputStream is = null;
    // A missing or unreadable file yields empty properties, so init then reports the parameters as
    // not found.
    if (new File(CONFIG_FILE).exists()) {
      try {
        is = new FileInputStream(CONFIG_FILE);
      } catch (FileNotFoundException e) {
        // can not happen
      }
    } else {
      is = Thread.currentThread().getContextClassLoader().getResourceAsStream(
          CONFIG_FILE);
    }
    if (is == null) {
      log.error("Config file '" + CONFIG_FILE 
          + "' not found.");
      return extProps;
    }
    try {
      extProps.load(is);
    } catch (IOException e) {
      log.error("Config file '" + CONFIG_FILE 
          + "' not found.");
    } finally {
      try {
        is.close();
      } catch (IOException e) {
        // nothing left to release
      }
    }
    
    return extProps;
  }
}
