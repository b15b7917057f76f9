// Stand-in for the XML editor framework's schema grammar provider: the XML schemas added to it.
package oracle.bali.xml.grammar.schema;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;

public class SchemaGrammarProvider extends GrammarProvider
{
  private final List<Schema> _schemas = new ArrayList<Schema>();

  public SchemaGrammarProvider()
  {
  }

  /**
   * Reads the schema at the URL; a schema that does not load gives a GrammarException.
   */
  public void addSchema(URL schemaURL) throws GrammarException
  {
    try
    {
      SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
      _schemas.add(factory.newSchema(schemaURL));
    }
    catch (Exception e)
    {
      throw new GrammarException("Cannot read schema " + schemaURL, e);
    }
  }
}
