/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): the control's audio members (nothing is played aloud), its object table
 * (StoreInGIT, RemoveFromGIT) and its Log... calls, which go to the change log it keeps.
 * EditorCtrl builds on it.
 */
package comstub.editor;

import comstub.ComStub;

public abstract class ControlBase extends ComStub
{
    /** The change log the control keeps; saved and loaded with its document set. */
    protected final ChangeLog changeLog = new ChangeLog();

    protected ControlBase(String... interfaces)
    {
        super(interfaces);
    }
}
