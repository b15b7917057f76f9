/*
 * Supplies the built log message trees and the number of requests seen.
 */
package oracle.adf.logging.dt.analyzer.model;

public interface LogTreeBuilder
{
    LogMessageNode[] getLogTrees();

    int getTotalRequestSeen();
}
