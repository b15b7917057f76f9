package oracle.adf.logging.dt.res;

/**
 * English resource bundle; uses the entries of the base bundle.
 */
public class Bundle_en extends Bundle 
{
}
