// Stand-in for the XML editor framework's grammar error: a grammar could not be read.
package oracle.bali.xml.grammar;

public class GrammarException extends Exception
{
  public GrammarException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
