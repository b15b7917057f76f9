/*
 * Carries a search criteria, a set of log file names, a query mode and an ODL-level flag from its
 * source to result listeners, and runs queries on demand. Each result method turns the criteria
 * into a query condition with LogUtil, builds a LogQueryModel over the criteria's time range and
 * executes it against the stored files. Query failures are logged and turned into empty lists
 * instead of exceptions. getResultsAsADFRequest builds on the unlimited result list to group
 * entries into ADF request trees.
 */
package oracle.adf.logging.dt.analyzer.ui;

import java.util.Collections;
import java.util.EventObject;
import java.util.List;

import oracle.adf.logging.dt.analyzer.model.ADFRequestLogTreeBuilder;
import oracle.adf.logging.dt.analyzer.model.ADFSearchCriteria;
import oracle.adf.logging.dt.analyzer.model.ADFSearchElement;
import oracle.adf.logging.dt.analyzer.model.LogQueryModel;
import oracle.adf.logging.dt.analyzer.model.LogTreeBuilder;
import oracle.adf.logging.dt.analyzer.model.LogUtil;
import oracle.adf.logging.dt.analyzer.model.ODLogMessage;
import oracle.adf.logging.dt.analyzer.model.SearchCriteria;
import oracle.adf.logging.dt.analyzer.model.SingleADFRequestLogTreeBuilder;
import oracle.adf.logging.dt.analyzer.model.UniqueMessageSummary;
import oracle.adf.share.logging.ADFLogger;
import oracle.core.ojdl.query.Condition;
import oracle.core.ojdl.query.LogQueryException;

/**
 * Result model event carrying the search criteria and log files,
 * with methods that run the query against them.
 */

public class ResultModelEvent extends EventObject {
    private static final ADFLogger mLogger = ADFLogger.createADFLogger(ResultModelEvent.class.getName ());
    private SearchCriteria m_sc;
    private String[] m_logFiles ;
    private int m_queryMode;
    private boolean m_isODLLevel;
    
    public ResultModelEvent(Object source, SearchCriteria sc, String[] logFiles, int mode, boolean isODLLevel){
        super(source);
        m_sc=sc;
        m_logFiles = logFiles;
        m_queryMode=mode;
        m_isODLLevel = isODLLevel;
    }
    public SearchCriteria getSearchCriteria(){
        return m_sc;
    }

    public boolean isODLLevel() {
        return m_isODLLevel;
    }
    
    public int getQueryMode(){
        return m_queryMode ;
    }

    public List<UniqueMessageSummary> getSummaryResults() {
        Condition c=LogUtil.toConditionSC(m_sc);
        LogQueryModel query =
            new LogQueryModel(c, m_sc.getFromTime(), m_sc.getToTime(), false);
      List<UniqueMessageSummary> ret=null;
      try {
          ret = query.executeQueryCount(m_logFiles);
      } catch (LogQueryException ex) {
          mLogger.info(getClass().getName(), ex);
          ret = Collections.emptyList();
      }
      return ret;
    }
    
    public List<ODLogMessage> getResults() {
      // Defaults to limiting the number of requests.
      return getResults(true);
    }
    
    @SuppressWarnings("unchecked")
    public List<ODLogMessage> getResults(boolean limitMaxRequests) {
        Condition c=LogUtil.toConditionSC(m_sc);
        LogQueryModel query = new LogQueryModel(c, m_sc.getFromTime(), m_sc.getToTime(), limitMaxRequests);
        List<ODLogMessage> ret;
        try {
            ret = query.executeQuery(m_logFiles);
        }catch (LogQueryException ex) {
            mLogger.info(c.toString());
            mLogger.info(ex);
            // An empty immutable list on query failure; callers cannot add to it.
            ret=Collections.emptyList();
        }
        return ret;
    }



    /**
     * Only ADF search criteria are accepted, and anything else throws IllegalArgumentException.
     * The request count is clamped to LogQueryConstant.MAX_REQUESTS, and the entries are fetched
     * without the query-side request limit. When an ECID is set, a single-request tree is built
     * for it; otherwise, a tree of up to requestCount requests is built from the entries and the
     * ADF search elements.
     */
    public LogTreeBuilder getResultsAsADFRequest(){
        if (!(m_sc instanceof ADFSearchCriteria)) {
          throw new IllegalArgumentException("Expecting this call with ADFSearchCriteria type.");
        }
        
        final ADFSearchCriteria adfSearch = (ADFSearchCriteria)m_sc;
        int requestCount = adfSearch.getMaxRequests();
        List<ADFSearchElement> ses=adfSearch.getADFSearchElements() ;

        // cap the number of requests at 20
        if (requestCount>LogQueryConstant.MAX_REQUESTS) {requestCount=LogQueryConstant.MAX_REQUESTS;}
        
        List<ODLogMessage> entries = getResults(false);
        
        LogTreeBuilder ret;
        
        if(m_sc.getEcid() != null) {
          ret = new SingleADFRequestLogTreeBuilder(m_sc.getEcid(), entries);
        } else  {
          ret = new ADFRequestLogTreeBuilder(requestCount, entries, ses);
        }
        
        return ret  ;
    }
    
    public String[] getLogFiles() {
      return m_logFiles;
    }
}
