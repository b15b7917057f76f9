// Stand-in for the diagnostic logging library's reader of text log files: parses the records of one file, lists its rotated siblings.
package oracle.core.ojdl.reader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ODLTextLogReader
{
    private static final Pattern RECORD_START = Pattern.compile("^\\[\\d{4}-\\d\\d-\\d\\dT[^\\]]*\\].*");
    private static final Pattern KEYED = Pattern.compile("^[A-Za-z_][\\w.]*: .*", Pattern.DOTALL);

    private final File m_file;

    private ODLTextLogReader(File file)
    {
        m_file = file;
    }

    public static ODLTextLogReader create(String path, Object options)
    {
        return new ODLTextLogReader(new File(path));
    }

    /**
     * The file (when it exists) and its rotated siblings in the same folder: for "name.log" these
     * are "name-N.log" and "name.log.N", lowest N first.
     */
    public File[] getLogFiles()
    {
        List<File> files = new ArrayList<File>();
        if (m_file.isFile()) {
            files.add(m_file);
        }
        String name = m_file.getName();
        int dot = name.lastIndexOf('.');
        String stem = dot < 0 ? name : name.substring(0, dot);
        String ext = dot < 0 ? "" : name.substring(dot);
        final Pattern rotated =
            Pattern.compile(Pattern.quote(stem) + "-(\\d+)" + Pattern.quote(ext) + "|" + Pattern.quote(name) + "\\.(\\d+)");
        File dir = m_file.getAbsoluteFile().getParentFile();
        File[] siblings = dir == null ? null : dir.listFiles(f -> f.isFile() && rotated.matcher(f.getName()).matches());
        if (siblings != null) {
            Arrays.sort(siblings, Comparator.comparingLong(f -> rotationNumber(rotated, f)));
            files.addAll(Arrays.asList(siblings));
        }
        return files.toArray(new File[files.size()]);
    }

    private static long rotationNumber(Pattern rotated, File f)
    {
        Matcher m = rotated.matcher(f.getName());
        m.matches();
        return Long.parseLong(m.group(1) != null ? m.group(1) : m.group(2));
    }

    /**
     * All records of the file in file order. A line that does not start with a timestamp bracket
     * continues the record before it.
     */
    public List<LogRecord> readRecords() throws IOException
    {
        List<LogRecord> records = new ArrayList<LogRecord>();
        StringBuilder text = null;
        for (String line : Files.readAllLines(m_file.toPath(), StandardCharsets.UTF_8)) {
            if (RECORD_START.matcher(line).matches()) {
                addRecord(records, text);
                text = new StringBuilder(line);
            } else if (text != null) {
                text.append('\n').append(line);
            }
        }
        addRecord(records, text);
        return records;
    }

    private void addRecord(List<LogRecord> records, StringBuilder text)
    {
        if (text != null) {
            LogRecord rec = parse(text.toString());
            if (rec != null) {
                records.add(rec);
            }
        }
    }

    /**
     * Parses one record; null when its timestamp can't be read.
     */
    static LogRecord parse(String line)
    {
        Map<String, Object> fields = new LinkedHashMap<String, Object>();
        int[] pos = { 0 };
        String[] positional = new String[5];
        for (int i = 0; i < positional.length; i++) {
            positional[i] = nextBracket(line, pos);
        }
        try {
            Long ts = OffsetDateTime.parse(positional[0]).toInstant().toEpochMilli();
            fields.put("TSTZ_ORIGINATING", ts);
            fields.put("TSTZ_NORMALIZED", ts);
        } catch (DateTimeParseException e) {
            return null;
        }
        put(fields, "COMPONENT_ID", positional[1]);
        // An empty type bracket is the UNKNOWN type.
        String type = positional[2] == null ? "UNKNOWN" : positional[2];
        int typeColon = type.indexOf(':');
        fields.put("MSG_TYPE", typeColon < 0 ? type : type.substring(0, typeColon));
        fields.put("MSG_LEVEL", typeColon < 0 ? "1" : type.substring(typeColon + 1).trim());
        put(fields, "MSG_ID", positional[3]);
        put(fields, "MODULE_ID", positional[4]);

        Map<String, String> suppl = new HashMap<String, String>();
        while (true) {
            int start = skipBlanks(line, pos[0]);
            if (start >= line.length() || line.charAt(start) != '[' || line.startsWith("[[", start)) {
                break;
            }
            int end = line.indexOf(']', start);
            if (end < 0 || !KEYED.matcher(line.substring(start + 1, end)).matches()) {
                break;
            }
            String entry = line.substring(start + 1, end);
            int colon = entry.indexOf(": ");
            String key = entry.substring(0, colon);
            String value = entry.substring(colon + 2).trim();
            pos[0] = end + 1;
            if (key.equals("tid")) {
                put(fields, "THREAD_ID", value);
            } else if (key.equals("userId")) {
                put(fields, "USER_ID", value);
            } else if (key.equals("host")) {
                put(fields, "HOST_ID", value);
            } else if (key.equals("ecid")) {
                int comma = value.indexOf(',');
                put(fields, "EXEC_CONTEXT_UNIQUE_ID", comma < 0 ? value : value.substring(0, comma));
                put(fields, "EXEC_CONTEXT_SEQ", comma < 0 ? null : value.substring(comma + 1).trim());
            } else {
                suppl.put(key, value);
            }
        }
        if (!suppl.isEmpty()) {
            fields.put("SUPPL_ATTRS", suppl);
        }

        String text = line.substring(Math.min(pos[0], line.length())).trim();
        int detail = text.indexOf("[[");
        if (detail >= 0) {
            String d = text.substring(detail + 2).trim();
            if (d.endsWith("]]")) {
                d = d.substring(0, d.length() - 2);
            }
            put(fields, "SUPPL_DETAIL", d.trim());
            text = text.substring(0, detail).trim();
        }
        put(fields, "MSG_TEXT", text);
        return new LogRecord(fields);
    }

    private static void put(Map<String, Object> fields, String name, String value)
    {
        if (value != null && value.length() > 0) {
            fields.put(name, value);
        }
    }

    /**
     * The content of the next "[...]" from pos[0] (null when empty or missing); moves pos[0] past it.
     */
    private static String nextBracket(String line, int[] pos)
    {
        int start = skipBlanks(line, pos[0]);
        if (start >= line.length() || line.charAt(start) != '[') {
            return null;
        }
        int end = line.indexOf(']', start);
        if (end < 0) {
            return null;
        }
        pos[0] = end + 1;
        String s = line.substring(start + 1, end).trim();
        return s.length() == 0 ? null : s;
    }

    private static int skipBlanks(String line, int i)
    {
        while (i < line.length() && line.charAt(i) == ' ') {
            i++;
        }
        return i;
    }
}
