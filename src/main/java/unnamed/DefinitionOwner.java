/*
 * What a definition is read from: the module's name, the events it sends, and its asynchronous
 * and synchronous functions by name.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface DefinitionOwner {

    String getName();

    List<String> getEvents();

    Map<String, AsyncFunctionEntry> asyncFunctions();

    Map<String, SyncFunctionEntry> syncFunctions();
}
