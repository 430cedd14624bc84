package org.cytaza.btbpipe.exceptions;

/**
 * Thrown on malformed data given to a BTB pipe processor.
 *
 */
public class BTBPipeException extends Exception {

  private static final long serialVersionUID = 1L;
}
