package com.baidu.android.ext.widget.preference;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Builds an object tree from XML. Each start tag becomes an instance made by the factory or by
 * reflection, and each child is handed to its parent through ChildAdder.
 */
public abstract class PreferenceInflater<T, P extends PreferenceInflater.ChildAdder> {
	
	// Titan interceptor; a non-null result replaces the method's own work.
	public static Interceptable $ic;
	public final boolean DEBUG = false;
	public static final Class[] CONSTRUCTOR_SIGNATURE = { Context.class,
			AttributeSet.class };
	/**
	 * Shared by every inflater instance and keyed by the tag name as written, before any prefix is
	 * added. The first lookup of a short name fixes the class that later lookups of that name get.
	 */
	public static final HashMap CONSTRUCTORS_CACHE = new HashMap();
	public final Context mContext;
	public PreferenceInflater.InflaterFactory<T> factory;
	public String defaultPackage;
	/**
	 * Reused for every reflective construction: slot 0 holds the context, slot 1 the current tag's
	 * attributes. inflate guards it by synchronizing on this array.
	 */
	public final Object[] constructorArgs = new Object[2];

	/**
	 * Create a new inflater instance associated with the given context.
	 * 
	 * @param context
	 *            the context of this inflater
	 */
	protected PreferenceInflater(Context context) {
		this.mContext = context;
	}

	/**
	 * Sets the prefix for classes that don't have a fully qualified class
	 * name. In other words, the prefix is used when the class name does not
	 * contain a '.'.
	 * 
	 * @param prefix
	 *            The prefix.
	 */
	public void setDefaultPackage(final String prefix) {
		Interceptable interceptable = $ic;
		if (interceptable == null
				|| interceptable.invokeL(23457, this, prefix) == null) {
			this.defaultPackage = prefix;
		}
	}

	/**
	 * Returns the context we are running in.
	 * 
	 * @return The context.
	 */
	public Context getContext() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeV = interceptable.invokeV(
					23459, this);
			if (invokeV != null) {
				return (Context) invokeV.objValue;
			}
		}
		return this.mContext;
	}

	/**
	 * The parser is always closed, even when inflation throws.
	 */
	public T inflate(final int resource, final P root,
			final boolean attachToRoot) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeCommon = interceptable.invokeCommon(
					23451, this, new Object[] { resource, root, attachToRoot, null });
			if (invokeCommon != null) {
				return (T) invokeCommon.objValue;
			}
		}
		final Resources res = getContext().getResources();

		final XmlResourceParser parser = res.getXml(resource);
		try {
			return inflate(parser, root, attachToRoot);
		} finally {
			parser.close();
		}
	}

	public T inflate(XmlPullParser parser, final P root,
			final boolean attachToRoot) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeCommon = interceptable.invokeCommon(
					23454, this, new Object[] { parser, root, attachToRoot, null });
			if (invokeCommon != null) {
				return (T) invokeCommon.objValue;
			}
		}
		// Held for the whole inflation so that concurrent inflations on this instance do not
		// overwrite each other's constructor argument slots.
		synchronized (this.constructorArgs) {

			// The attribute set reads from the parser, so it always describes the tag the parser
			// is currently on.
			final AttributeSet attrs = Xml.asAttributeSet(parser);
			this.constructorArgs[0] = this.mContext;
			T result = null;

			try {
				int type;
				// Skip to the first start tag or the end of the document.
				while (true) {
					// 2 is XmlPullParser.START_TAG and 1 is END_DOCUMENT.
					type = parser.next();
					if ((type == 2) || (type == 1)) {
						break;
					}
				}

				// A document with no elements reaches END_DOCUMENT first and is rejected here.
				if (type != 2) {
					throw new InflateException(parser.getPositionDescription()
							+ ": No start tag found!");
				}

				final String name = parser.getName();

				result = createViewFromTag(parser, name, attrs);
				// The root object must implement ChildAdder. Otherwise this cast throws
				// ClassCastException, which is not wrapped in an InflateException.
				result = (T) resolveParent(root, attachToRoot, (P) (ChildAdder) result);
				// Children are added to whatever resolveParent returned, which by default is the
				// object created from the top-level tag.
				parseChildren(parser, result, attrs);
			} catch (InflateException e) {
				// This already carries position information, so it is rethrown unchanged rather
				// than wrapped again.
				throw e;
			} catch (XmlPullParserException e) {
				final InflateException ex = new InflateException(
						e.getMessage());
				ex.initCause(e);
				throw ex;
			} catch (IOException e) {
				final InflateException ex = new InflateException(
						parser.getPositionDescription() + ": " + e.getMessage());
				ex.initCause(e);
				throw ex;
			}

			return result;
		}
	}

	/**
	 * Low-level function for instantiating an object by name. This attempts to
	 * instantiate a class of the given <var>name</var> found in this
	 * PreferenceInflater's ClassLoader.
	 * 
	 * @param name
	 *            The full name of the class to be instantiated.
	 * @param prefix
	 *            The prefix to prepend to the <var>name</var>. If null, nothing
	 *            will be prepended.
	 * @param attrs
	 *            The attributes of the tag.
	 * 
	 * @return The newly instantiated object.
	 */
	public final T createViewByName(final String name, final String prefix,
			final AttributeSet attrs) throws ClassNotFoundException,
			InflateException {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeLLL = interceptable.invokeLLL(
					23453, this, name, prefix, attrs);
			if (invokeLLL != null) {
				return (T) invokeLLL.objValue;
			}
		}
		Constructor constructor = (Constructor) CONSTRUCTORS_CACHE.get(name);

		try {
			if (constructor == null) {
				// Class not found in the cache, see if it's real, and try to
				// add it
				final Class clazz = this.mContext.getClassLoader().loadClass(
						(prefix != null) ? (prefix + name) : name);
				// getConstructor only finds a public constructor taking exactly (Context,
				// AttributeSet).
				constructor = clazz.getConstructor(CONSTRUCTOR_SIGNATURE);
				CONSTRUCTORS_CACHE.put(name, constructor);
			}

			Object[] args = this.constructorArgs;
			// Only slot 1 is set here. Slot 0 is whatever inflate last stored, which is null on an
			// instance that has not yet inflated.
			args[1] = attrs;

			final T view = (T) constructor.newInstance(args);

			return view;

		} catch (NoSuchMethodException e) {
			final InflateException ie = new InflateException(
					attrs.getPositionDescription() + ": Error inflating class "
							+ (prefix != null ? (prefix + name) : name));
			ie.initCause(e);
			throw ie;

		} catch (ClassNotFoundException e) {
			// Passed through unwrapped so that createViewFromTag can report it together with the
			// tag name.
			throw e;

		} catch (Exception e) {
			final InflateException ie = new InflateException(
					attrs.getPositionDescription()
							+ (constructor == null ? ": Error inflating class, constructor == null"
									: ": Error inflating class " + constructor.getDeclaringClass().getName()));
			ie.initCause(e);
			throw ie;
		}
	}

	/**
	 * Creates an object for a tag whose name contains no '.'. You can override
	 * this to create your own instances from your XML. By default calls
	 * {@link #createViewByName(String, String, AttributeSet)} with the default
	 * package as prefix.
	 * 
	 * @param name
	 *            The class name of the object to be created.
	 * @param attrs
	 *            An AttributeSet of attributes to apply to the new instance.
	 * 
	 * @return The newly created object.
	 * 
	 * @throws ClassNotFoundException
	 *             Thrown if the class was not found.
	 * 
	 * @see #createViewByName(String, String, AttributeSet)
	 */
	protected T createView(String name, AttributeSet attrs)
			throws ClassNotFoundException {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeLL = interceptable.invokeLL(
					23452, this, name, attrs);
			if (invokeLL != null) {
				return (T) invokeLL.objValue;
			}
		}
		return createViewByName(name, this.defaultPackage, attrs);
	}

	private T createViewFromTag(XmlPullParser parser, String name,
			AttributeSet attrs) {

		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeLLL = interceptable.invokeLLL(
					23455, this, parser, name, attrs);
			if (invokeLLL != null) {
				return (T) invokeLLL.objValue;
			}
		}

		try {
			T view = null;

			// A factory that returns null falls back to reflective creation.
			if (this.factory != null) {
				view = this.factory.createView(name, this.mContext, attrs);
			}

			if (view == null) {
				// A name without '.' goes through createView, which adds the default package; a
				// dotted name is taken as fully qualified.
				if (-1 == name.indexOf('.')) {
					view = createView(name, attrs);
				} else {
					view = createViewByName(name, null, attrs);
				}
			}

			return view;

		} catch (InflateException e) {
			throw e;

		} catch (ClassNotFoundException e) {
			final InflateException ie = new InflateException(
					attrs.getPositionDescription() + ": Error inflating class "
							+ name);
			ie.initCause(e);
			throw ie;

		} catch (Exception e) {
			final InflateException ie = new InflateException(
					attrs.getPositionDescription() + ": Error inflating class "
							+ name);
			ie.initCause(e);
			throw ie;
		}
	}

	/**
	 * Recursive method used to descend down the xml hierarchy, instantiate
	 * the children and add them to their parents.
	 */
	private void parseChildren(XmlPullParser parser, T parent, AttributeSet attrs)
			throws XmlPullParserException, IOException {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeLLL = interceptable.invokeLLL(
					23456, this, parser, parent, attrs);
			if (invokeLLL != null) // void
				return;
		}
		final int depth = parser.getDepth();
		int type;

		// Stops at the end tag at this element's depth, or at the end of the document. End tags of
		// deeper elements belong to descendants and are passed over.
		while (((type = parser.next()) != XmlPullParser.END_TAG || parser
				.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {

			if (type != XmlPullParser.START_TAG) {
				continue;
			}

			// A handled tag is not instantiated. If the handler leaves the tag's children unread,
			// this loop meets them next and attaches them to parent.
			if (handleCustomTag(parser, parent, attrs)) {
				continue;
			}

			final T view = createViewFromTag(parser, parser.getName(), attrs);
			((ChildAdder) parent).addChild(view);
			// Recursion depth follows the nesting depth of the XML.
			parseChildren(parser, view, attrs);
		}
	}

	/**
	 * Defines whether subclasses of preference inflater handle custom XML tags.
	 * The default implementation always returns false, return true to handle a
	 * custom XML tag.
	 * 
	 * @param parser
	 *            An XmlPullParser positioned on the start tag of the custom
	 *            XML tag.
	 * @param parent
	 *            The parent Object of the custom tag.
	 * @param attrs
	 *            The collection of attributes passed to preference inflate().
	 * @return True to indicate that the subclass of preference inflater handles
	 *         that custom tag, false otherwise.
	 */
	protected boolean handleCustomTag(final XmlPullParser parser,
			final T parent, final AttributeSet attrs)
			throws XmlPullParserException {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeLLL = interceptable.invokeLLL(
					23458, this, parser, parent, attrs);
			if (invokeLLL != null) {
				return invokeLLL.booleanValue;
			}
		}
		// Returns false by default, so every tag is instantiated.
		return false;
	}

	/**
	 * Resolve the parent of the top-level object that preference is about to
	 * return. The default implementation returns the created parent. The
	 * subclass of preference inflater can override this if it performs
	 * additional work on the top-level object.
	 * 
	 * @param root
	 *            The root parent specified by the caller.
	 * @param attachToRoot
	 *            Whether the inflated hierarchy will be attached to the root
	 *            parent.
	 * @param createdParent
	 *            The parent created from the top-level tag in the preference
	 *            definition.
	 * @return The root of the inflated preference.
	 */
	protected P resolveParent(final P root, final boolean attachToRoot,
			final P createdParent) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeCommon = interceptable.invokeCommon(
					23450, this, new Object[] { root, attachToRoot,
					createdParent, null });
			if (invokeCommon != null) {
				return (P) invokeCommon.objValue;
			}
		}
		return createdParent;
	}

	/**
	 * Class InflaterFactory.
	 * 
	 * @param <T>
	 *            The type.
	 */
	public interface InflaterFactory<T> {

		/**
		 * Instantiate an instance of the given class.
		 * 
		 * This is allowed to return null if the class should not be used in
		 * this embedding.
		 * 
		 * @param className
		 *            The class name.
		 * @param context
		 *            The target context.
		 * @param attrs
		 *            The attributes.
		 * @return The instance.
		 */
		T createView(final String className, final Context context,
				final AttributeSet attrs);

	}

	/**
	 * Class ChildAdder.
	 * 
	 * @param <T>
	 *            The type.
	 */
	public interface ChildAdder<T> {
		/**
		 * Add a child.
		 * 
		 * @param child
		 */
		void addChild(T child);
	}

}
