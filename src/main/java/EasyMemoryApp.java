/*
 * Runs the EasyMemory applet as a desktop program. main turns "key=value" arguments into applet
 * parameters and uses the working directory as the base URL. The frame serves as both the applet's
 * stub and its context, so every parameter, base URL, image, sound and document request the applet
 * makes is answered here. The constructor sets the stub before calling init and start, then packs
 * and shows the frame. Closing the window exits the JVM.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import zenviTo.Licence;

/**
 * Stand-in de l'hote d'applet : lance EasyMemory hors navigateur, depuis le dossier courant.
 */
public class EasyMemoryApp extends Frame implements AppletStub, AppletContext {
	/**
	 * Returned by both getDocumentBase and getCodeBase, so files resolve against the working
	 * directory.
	 */
	URL base;
	Hashtable params;
	EasyMemory applet;
	/**
	 * Named streams for setStream and getStream; storing a null stream removes its key instead.
	 */
	Hashtable streams = new Hashtable();

	public EasyMemoryApp(URL base, Hashtable params) {
		super(Licence.TITRE);
		this.base = base;
		this.params = params;
		applet = new EasyMemory();
		// The stub must be in place before init, since init may read parameters or the code base
		// through it.
		applet.setStub(this);
		add("Center", applet);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		applet.init();
		applet.start();
		pack();
		setVisible(true);
	}

	public static void main(String[] args) throws Exception {
		Hashtable params = new Hashtable();
		for (int i = 0; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			// eq > 0 skips arguments with no '=' and those beginning with '=', which would give an
			// empty key. For "Lang=FR" the key is "Lang" and the value is "FR". A repeated key
			// keeps its last value.
			if (eq > 0)
				params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		// new File("") made absolute is the current working directory, turned into a file URL.
		new EasyMemoryApp(new File("").getAbsoluteFile().toURI().toURL(), params);
	}

	// AppletStub
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	/**
	 * Returns null for any parameter not given on the command line.
	 */
	public String getParameter(String name) { return (String) params.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) {}

	// AppletContext
	public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	/**
	 * Whatever the name, the single hosted applet is returned.
	 */
	public Applet getApplet(String name) { return applet; }
	public Enumeration getApplets() {
		Vector v = new Vector();
		v.addElement(applet);
		return v.elements();
	}
	public void showDocument(URL url) { showDocument(url, "_self"); }
	public void showDocument(URL url, String target) {
		try {
			// Opens the URL in the desktop browser when browsing is supported, ignoring the
			// target. Otherwise, or when browsing fails, the URL is printed to standard output.
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(url.toURI());
				return;
			}
		} catch (Exception e) {
			System.out.println(e);
		}
		System.out.println(url);
	}
	public void showStatus(String status) { System.out.println(status); }
	public void setStream(String key, InputStream stream) {
		if (stream == null) streams.remove(key);
		else streams.put(key, stream);
	}
	public InputStream getStream(String key) { return (InputStream) streams.get(key); }
	public Iterator getStreamKeys() { return streams.keySet().iterator(); }
}
