/*
 * Writes dependency parse results back onto the DOM token elements they were built from.
 * processResult takes a SentenceModel, either directly or as the first item of a list, and indexes
 * the document's dependencies by the ID of each dependent token. It then looks up each source
 * element by its "n" attribute and sets "head" and "drel" on it, changing the elements in place.
 */
package org.cytaza.btbpipe.matedependency;

import clark.tools.external.io.IResultInterceptor;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.cytaza.btbpipe.annotations.BTBDependency;
import org.cytaza.btbpipe.annotations.BTBDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Simple facade for running the mate dependency parser wrapper in adapter mode:
 * writes the parsed dependencies back onto the source token elements.
 * 
 */
public class MateDependencyResultHandler implements IResultInterceptor {

  /**
   * Logger instance
   */
  private static Logger log = Logger.getLogger(MateDependencyResultHandler.class);

  public String getName() {
    return "Mate dependency parser result handler";
  }

  public void init(Properties config) throws Exception {
  }

  @SuppressWarnings("unchecked")
  public Object processResult(Object result, Document owner)
      throws Exception {
    if (result == null) {
      return null;
    }
    if (result instanceof List) {
      if (((List<Object>) result).size() == 0) {
        return null;
      }
      // Only the first list item is used; any further items are ignored.
      result = ((List<Object>) result).get(0);
    }
    if (result == null) {
      return null;
    }
    if (!(result instanceof SentenceModel)) {
      throw new Exception(
          "Inproper use of dependency parsing post processor. Expected SentenceModel");
    }

    SentenceModel wrapperPair = (SentenceModel) result;


    BTBDocument btbSentence = wrapperPair.getMateSentence();
    // The map is keyed by dependent ID, so if two dependencies share a dependent ID, the later one
    // replaces the earlier.
    Map<String, BTBDependency> dependencyByDependent = new HashMap<String, BTBDependency>(
        btbSentence.getDependencies().size());
    for (BTBDependency dep : btbSentence.getDependencies()) {
      dependencyByDependent.put(dep.getDependent().getID(), dep);
    }
    List<Element> domTokens = wrapperPair.getSourceTokens();
    // A size mismatch is only logged; matching goes on by ID, so unmatched elements are simply
    // skipped.
    if (wrapperPair.getMateSentence().getTokens().size() != domTokens.size()) {
      log.error("No match in sentences size! Dom nodes: "
          + domTokens.size() + ", mate rows: "
          + wrapperPair.getMateSentence().getTokens().size());
    }

    // now lets output the transformation
    for (Element tokeNode : domTokens) {
      String nodeID = tokeNode.getAttribute("n");
      BTBDependency dep = dependencyByDependent.get(nodeID);
      // Elements with no dependency, or whose dependency has no head, keep their existing
      // attributes.
      if (dep == null || dep.getHead() == null) {
        continue;
      }
      String head = dep.getHead().getID();
      String rel = dep.getDependencyType();
      tokeNode.setAttribute("head", head);
      // A null relation is written as "", so "drel" is present whenever "head" is set.
      tokeNode.setAttribute("drel", rel != null ? rel : "");
    }

    // The results are already on the elements, so nothing further is returned.
    return Collections.EMPTY_LIST;
  }
}
