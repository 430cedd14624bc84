// Stand-in for the CLaRK XML system's interface of the same name: the host, which loads the
// plug-ins, is not rebuilt here; only the members that the plug-ins implement are declared.
package clark.tools.external.io;

import java.util.List;
import java.util.Properties;

public interface IInputPreprocessor {

  String getName();

  void init(Properties config) throws Exception;

  List<Object> preProcess(List<Object> inputs) throws Exception;
}
