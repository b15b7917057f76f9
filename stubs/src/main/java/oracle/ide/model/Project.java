// Stand-in for the IDE's Project: the active project (the stand-in host has none open).
package oracle.ide.model;

public class Project extends Node
{
}
