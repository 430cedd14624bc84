// Stand-in for the CLaRK XML system, the host program that loads the plug-ins; it is not rebuilt
// here. This plays only the host's part: it runs a plug-in pair on the sentences of a document,
// or a result handler on a mate tagger's CoNLL-09 output, and prints what comes out.
package clark;

import clark.tools.external.io.IInputPreprocessor;
import clark.tools.external.io.IResultInterceptor;

import is2.data.SentenceData09;
import is2.io.CONLLReader09;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.BasicConfigurator;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ClarkHost {

  /**
   * ClarkHost document.xml preprocessor-class interceptor-class [config.properties], or
   * ClarkHost tagged.conll interceptor-class
   */
  public static void main(String[] args) throws Exception {
    BasicConfigurator.configure();
    Properties config = new Properties();
    if (args.length > 3) {
      FileInputStream in = new FileInputStream(args[3]);
      config.load(in);
      in.close();
    }
    IResultInterceptor interceptor = (IResultInterceptor) create(args[args.length < 3 ? 1 : 2]);
    interceptor.init(config);
    DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
    if (args.length < 3) {
      ArrayList<SentenceData09> sentences = new ArrayList<SentenceData09>();
      CONLLReader09 reader = new CONLLReader09(args[0]);
      for (SentenceData09 sentence; (sentence = reader.getNext()) != null;) {
        sentences.add(sentence);
      }
      print((Node) interceptor.processResult(sentences, builder.newDocument()));
      return;
    }
    IInputPreprocessor preprocessor = (IInputPreprocessor) create(args[1]);
    preprocessor.init(config);
    Document document = builder.parse(args[0]);
    NodeList sentences = document.getElementsByTagName("s");
    for (int i = 0; i < sentences.getLength(); i++) {
      List<Object> result = preprocessor.preProcess(
          Collections.singletonList(sentences.item(i)));
      interceptor.processResult(result, document);
    }
    print(document);
  }

  private static Object create(String className) throws Exception {
    return Class.forName(className).newInstance();
  }

  private static void print(Node node) throws Exception {
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(node),
        new StreamResult(System.out));
    System.out.println();
  }
}
