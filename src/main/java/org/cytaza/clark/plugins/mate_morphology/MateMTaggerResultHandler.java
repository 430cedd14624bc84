/*
 * Converts a tagger result, a list of SentenceData09 sentences, into a DOM tree made with the
 * given document: one sent element per sentence and one tok element per token, holding the form as
 * text and its features as a feats attribute. The root element is returned, not attached to the
 * document.
 */
package org.cytaza.clark.plugins.mate_morphology;

import clark.tools.external.io.IResultInterceptor;

import is2.data.SentenceData09;

import java.util.ArrayList;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MateMTaggerResultHandler implements IResultInterceptor {

	public Object processResult(Object result, Document doc) throws Exception {
		Element listElem = doc.createElement("root");
		
		// Other result types are rejected before the unchecked cast below.
		if (!(result instanceof ArrayList)) {
			throw new Exception("Inappropriate usage - list expected");
		}
		
		@SuppressWarnings("unchecked")
		ArrayList<SentenceData09> res = (ArrayList<SentenceData09>) result;
		
		for (int indS = 0; indS < res.size(); indS++) {
			Element sentElem = doc.createElement("sent");
			// Starts at 1, so index 0 of forms and pfeats never becomes a token; pfeats must be at
			// least as long as forms.
			for (int indT = 1; indT < res.get(indS).forms.length; indT++) {
				Element formElem = doc.createElement("tok");
				// A new element has no children, so getLastChild is null and insertBefore appends
				// the text node.
				formElem.insertBefore(doc.createTextNode(res.get(indS).forms[indT]), formElem.getLastChild());
				
				formElem.setAttribute("feats", res.get(indS).pfeats[indT]);
				
				sentElem.appendChild(formElem);
			}
			listElem.appendChild(sentElem);
		}
		
		return listElem;
	}

	public void init(Properties config) throws Exception {
	}

	public String getName() {
		return "Mate Morpho-Tagger Result Handler";
	}

}
