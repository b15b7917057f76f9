// Stand-in for the diagnostic logging library's log repository: the records of several text log files as one log in time order.
package oracle.core.ojdl.query;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import oracle.core.ojdl.reader.LogRecord;
import oracle.core.ojdl.reader.ODLTextLogReader;

public class LogRepository
{
    private final List<LogRecord> m_records;

    private LogRepository(List<LogRecord> records)
    {
        m_records = records;
    }

    /**
     * Reads the given files now; records of equal time keep the order of the files. No files is
     * a failed query, like a file that cannot be read.
     */
    public static LogRepository getInstanceAggregateRepository(String root, String registration, String[] logFiles,
                                                               boolean readOnly) throws LogQueryException
    {
        if (logFiles == null || logFiles.length == 0) {
            throw new LogQueryException("No log files to read");
        }
        List<LogRecord> records = new ArrayList<LogRecord>();
        for (String file : logFiles) {
            try {
                records.addAll(ODLTextLogReader.create(file, null).readRecords());
            } catch (IOException e) {
                throw new LogQueryException("Cannot read log file " + file, e);
            }
        }
        records.sort(Comparator.comparingLong(r -> (Long)r.getField("TSTZ_NORMALIZED")));
        return new LogRepository(records);
    }

    public LogRepositoryQuery newQuery(int queryType)
    {
        return new LogRepositoryQuery(m_records);
    }

    public void close()
    {
    }
}
