package org.cytaza.btbpipe.processors;

import is2.data.SentenceData09;
import is2.io.IOGenerals;
import is2.parser.Options;
import is2.parser.Parser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cytaza.btbpipe.annotations.BTBDependency;
import org.cytaza.btbpipe.annotations.BTBDocument;
import org.cytaza.btbpipe.annotations.BTBSentence;
import org.cytaza.btbpipe.annotations.BTBToken;

/**
 * Runs the mate dependency parser on the sentences of a BTB document and adds the parsed
 * dependencies to it.
 *
 */
public class MateParserWrapper {

  private final Parser parser;

  /**
   * BTB tag to CoNLL features, from the map file's "tag TAB features" lines.
   */
  private final Map<String, String> tag2Features = new HashMap<String, String>();

  public MateParserWrapper(String modelFile, String tag2FeaturesMap) throws IOException {
    parser = new Parser(new Options(new String[] {"-model", modelFile}));
    for (String line : Files.readAllLines(Paths.get(tag2FeaturesMap), StandardCharsets.UTF_8)) {
      int tab = line.indexOf('\t');
      if (tab > 0) {
        tag2Features.put(line.substring(0, tab), line.substring(tab + 1));
      }
    }
  }

  /**
   * Parses each sentence and adds one dependency a token; the head is null where the token hangs
   * on the sentence's root.
   */
  public void process(BTBDocument document) {
    for (BTBSentence sentence : document.getSentences()) {
      List<BTBToken> tokens = sentence.getTokens();
      // index 0 is the root, the tokens follow from 1
      int size = tokens.size() + 1;
      String[] forms = new String[size];
      String[] lemmas = new String[size];
      String[] pos = new String[size];
      String[] feats = new String[size];
      forms[0] = IOGenerals.ROOT;
      lemmas[0] = IOGenerals.ROOT_LEMMA;
      pos[0] = IOGenerals.ROOT_POS;
      feats[0] = IOGenerals.NO_TYPE;
      for (int i = 1; i < size; i++) {
        BTBToken tok = tokens.get(i - 1);
        forms[i] = tok.getText();
        lemmas[i] = tok.getLemma();
        pos[i] = tok.getuPOS();
        String features = tag2Features.get(tok.getBtbPOS());
        feats[i] = features != null ? features : "_";
      }
      SentenceData09 input = new SentenceData09();
      input.init(forms);
      input.setLemmas(lemmas);
      input.setPPos(pos);
      input.setFeats(feats);

      // one row a token, without the root: pheads holds 0 for the root, else the head's position
      SentenceData09 parsed = parser.apply(input);
      for (int i = 0; i < tokens.size(); i++) {
        int head = parsed.pheads[i];
        document.addDependency(new BTBDependency(head == 0 ? null : tokens.get(head - 1),
            tokens.get(i), parsed.plabels[i]));
      }
    }
  }
}
