// Stand-in for the CLaRK XML system's interface of the same name: the host, which loads the
// plug-ins, is not rebuilt here; only the members that the plug-ins implement are declared.
package clark.tools.external.io;

import java.util.Properties;

import org.w3c.dom.Document;

public interface IResultInterceptor {

  String getName();

  void init(Properties config) throws Exception;

  Object processResult(Object result, Document owner) throws Exception;
}
