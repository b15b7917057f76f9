// Stand-in for the server adapter's presentation types: the kinds of connection a server offers.
package oracle.rc.asadapter.weblogic.connection;

public enum WeblogicPresentationType {
    JSR160_DOMAINRUNTIME
}
