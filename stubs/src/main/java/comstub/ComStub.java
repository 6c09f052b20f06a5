/*
 * Part of the stand-in for the COM runtime (these machines have no COM): the base of every object
 * that the stand-in servers create. Its public methods are the object's members, called by name.
 */
package comstub;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ComStub
{
    private final Set<String> interfaces;
    final List<ComRuntime.EventSink> sinks = new CopyOnWriteArrayList<>();
    /** How the container that shows this object draws it again (handed in by the container), or null. */
    volatile Runnable redraw;

    protected ComStub(String... interfaces)
    {
        this.interfaces = new HashSet<>(Arrays.asList(interfaces));
    }

    /** QueryInterface: whether this object has the interface of that name. */
    protected boolean supports(String iface)
    {
        return interfaces.contains(iface);
    }

    /** Sends an event to every sink advised on this object. */
    protected void fire(String event, Object... args)
    {
        for (ComRuntime.EventSink sink : sinks) sink.event(event, args);
    }

    /** Asks the container that shows this object to draw it again, as a control invalidates its window. */
    protected void invalidate()
    {
        Runnable r = redraw;
        if (r != null) r.run();
    }
}
