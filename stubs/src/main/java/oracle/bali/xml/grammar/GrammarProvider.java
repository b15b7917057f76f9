// Stand-in for the XML editor framework's grammar provider: the grammars an XML model follows.
package oracle.bali.xml.grammar;

public abstract class GrammarProvider
{
}
