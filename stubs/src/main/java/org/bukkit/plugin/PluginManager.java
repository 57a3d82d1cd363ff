// Stand-in for the Bukkit API of a Minecraft server, which no reachable registry serves.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	/** Every handler method with its listener, lowest priority first and by method name within one. */
	private final List<Entry<Method, Listener>> handlers = new ArrayList<Entry<Method, Listener>>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new SimpleEntry<Method, Listener>(method, listener));
			}
		}
		handlers.sort(Comparator.comparing((Entry<Method, Listener> handler) -> handler.getKey().getAnnotation(EventHandler.class).priority())
				.thenComparing(handler -> handler.getKey().getName()));
	}

	/**
	 * A throwing handler stops the rest here; Bukkit logs it and goes on.
	 */
	public void callEvent(Object event) throws InvocationTargetException, IllegalAccessException {
		for (Entry<Method, Listener> handler : handlers) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
	}
}
