/*
 * Final class with no members, so it holds no state and has no behavior.
 */
package jacob.infotech.manhairstylephotoeditor;

public final class EmptyHolder
{
}
