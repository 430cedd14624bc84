package org.cytaza.clark.plugins.mate_pos;

import clark.tools.external.io.IResultInterceptor;

import is2.data.SentenceData09;

import java.util.ArrayList;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Converts tagger output into a <root> of <sent> and <tok> elements owned by the caller's
 * document.
 */
public class MatePOSTaggerResultHandler implements IResultInterceptor{
    
    /**
     * Default constructor
     */
    public MatePOSTaggerResultHandler(){}
    /**
     * Renders the name of this result handler.
     * @return name of this tool
     */
    @Override
    public String getName() {
        return "Mate POS Tagger Result Handler";
    }

    /**
     * Not used
     * @param configProps
     * @throws Exception 
     */
    @Override
    public void init(Properties configProps) throws Exception{
    }

    /**
     * Integration of the output: from ArrayList<SentenceData09> to XML
     * @param object ArrayList<SentenceData09>
     * @param ownerDocument
     * @return Element: the XML tagged document
     * @throws Exception 
     */
    @Override
        public Object processResult(Object object, Document ownerDocument)
                        throws Exception {
        /* create the element to hold the tagged document */
        Element root_el = ownerDocument.createElement("root");
        
        if (object instanceof ArrayList) {
            // Only the list type is checked, so an element that is not a SentenceData09 fails with
            // ClassCastException when read below.
            ArrayList<SentenceData09> res = (ArrayList<SentenceData09>) object;
            /* iterate over the sentences */
            for (int indS = 0; indS < res.size(); indS++) {
                /* sentence is <sent> */
                Element sent = ownerDocument.createElement("sent");
                /* note indT starts from index 1, index 0 is skipped */
                for (int indT = 1; indT < res.get(indS).forms.length; indT++) {
                    Element tok = ownerDocument.createElement("tok");
                    // The new token has no children, so getLastChild() is null and the word form
                    // is appended as its only text node.
                    tok.insertBefore(ownerDocument.createTextNode(res.get(indS).forms[indT]), tok.getLastChild());
                    // ppos must be at least as long as forms, or this index throws.
                    tok.setAttribute("ana", res.get(indS).ppos[indT]);
                    sent.appendChild(tok);
                }
                // A sentence with nothing past index 0 still yields an empty <sent>.
                root_el.appendChild(sent);
            }   
        }
        else {
            // Null also ends up here, since instanceof is false for null.
            throw new Exception("Inappropriate usage - list expected");
        }

        return root_el;

    }
    
}
