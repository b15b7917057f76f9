/*
 * Converts log levels between ODL's "TYPE:NUMBER" text, such as "TRACE:32", and java.util.logging
 * names. toJavaLogLevel parses the ODL text and resolves it through ODLLevel. It then turns a
 * numeric level name into the named Java level at or below it plus an offset. toODLLogLevel maps
 * only the seven standard Java names and returns anything else unchanged.
 */
package oracle.adf.logging.dt.config.model;

import java.util.StringTokenizer;
import java.util.logging.Level;

import oracle.core.ojdl.MessageType;
import oracle.core.ojdl.logging.ODLLevel;

public class LogUtil
{
 public static String toJavaLogLevel(String odlLevel)
        {

            // Null and empty input come back unchanged.
            if (odlLevel == null ||  odlLevel.isEmpty() )
                return odlLevel ;

            StringTokenizer tokens = new StringTokenizer(odlLevel, ":");
            // Only a string made of colons alone, such as ":::", has no tokens and yields an empty
            // string.
            if(tokens == null || tokens.countTokens() == 0)
                return "";

            String messageTypeString = tokens.nextToken();
            int levelIntValue = 0;

            // With no part after a colon, as in "TRACE", the message type is returned as given
            // without any lookup.
            if(tokens.countTokens() < 1)
                return  messageTypeString ;

            if (tokens.countTokens() >= 1)
            {
                String tmp = tokens.nextToken();
                // A blank or non-numeric level number falls back to 0 before the lookup.
                if(tmp == null || tmp.trim().length() == 0)
                    levelIntValue = 0;
                else
                {
                    try {
                        levelIntValue = Integer.parseInt(tmp);
                    }
                    catch (NumberFormatException e) {
                        levelIntValue = 0;
                    }
                }
            }

            MessageType messageType = MessageType.getMessageType(messageTypeString);
            Level level = ODLLevel.getLevel(messageType, levelIntValue);
            // When no Level comes back the result is empty.
            if(level == null)
                return "";

            String levelName = level.getName();

            String levelAsString = "";

            try
            {
                // Only a level whose name is a number goes through the bands below; a name such as
                // "FINE" fails to parse and is returned as it is.
                java.lang.Integer integerValue = Integer.valueOf(levelName);
                int intValue = integerValue.intValue();
                int additionalValue = 0;

                // Each band names the Java level at its floor and adds the distance above it: a
                // name of "550" falls in 500-699 and becomes "FINE+50", while "1200" becomes
                // "SEVERE+200".
                if (intValue >= 300 && intValue < 400)
                {
                    additionalValue = intValue - 300;
                    levelAsString = "FINEST+" + additionalValue + "";
                }
                else if (intValue >= 400 && intValue < 500)
                {

                    additionalValue = intValue - 400;
                    levelAsString = "FINER+" + additionalValue + "";
                
                }
                else if (intValue >= 500 && intValue < 700)
                {
                    additionalValue = intValue - 500;
                    levelAsString = "FINE+" + additionalValue + "";
                }

                else if (intValue >= 700 && intValue < 800 )
                {
                    additionalValue = intValue - 700;
                    levelAsString = "CONFIG+" + additionalValue + "";
                
                }

                else if (intValue >= 800 && intValue < 900 )
                {
                    additionalValue = intValue - 800;
                    levelAsString = "INFO+" + additionalValue + "";
                
                }
                else if (intValue >= 900 && intValue < 1000 )
                {
                    additionalValue = intValue - 900;
                    levelAsString = "WARNING+" + additionalValue + "";
                }
                
                else if (intValue >= 1000 )
                {
                    additionalValue = intValue - 1000;
                    levelAsString = "SEVERE+" + additionalValue + "";
                
                }
                else
                {
                    // Values below 300 have no Java name and stay as the bare number, e.g. "250".
                    levelAsString = intValue + "";
                }

            } 
            catch(java.lang.NumberFormatException e)
            {
                levelAsString = levelName;
            }

            return levelAsString;

        }
        
        /**
         * Maps the seven standard Java level names to fixed ODL values, e.g. FINER to "TRACE:16".
         * Matching is case-sensitive, and null, empty, lowercase names or forms like "FINE+50" are
         * returned unchanged.
         */
        public static String toODLLogLevel(String logLevel)
        {

            if(logLevel != null && !logLevel.isEmpty())
            {

                if ( logLevel.equals("SEVERE") )
                {
                    return "ERROR:1";
                }
                else if ( logLevel.equals("WARNING") )
                {
                    return "WARNING:1";
                }
                else if ( logLevel.equals("INFO") )
                {                                  
                    return "NOTIFICATION:1";                   
                }               
                else if ( logLevel.equals("CONFIG")  )
                {                
                    return "NOTIFICATION:16";
                }                                    
                else if ( logLevel.equals("FINE") )                
                {
                    return "TRACE:1";
                }
                else if ( logLevel.equals("FINER") )
                {
                    return "TRACE:16";
                }
                else if ( logLevel.equals("FINEST") )
                {
                    return "TRACE:32";
                }
                else 
                {
                    return logLevel;
                }
            } 
            return logLevel;                    
            
        }


}
