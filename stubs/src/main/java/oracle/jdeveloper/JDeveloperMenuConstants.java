// Stand-in for the IDE's menu constants: the sections of the main menus.
package oracle.jdeveloper;

public interface JDeveloperMenuConstants
{
    float SECTION_TOOLS_ADDINS = 5.0f;
}
