package outils;

/**
 * utilitaire d'affichage de messages.
 */
public abstract class Msg {
	/**
	 * State shared by the whole program, set by init.
	 */
	static boolean modeDebug = false;
	static String version = "1.0"; //version du programme

	/**
	 * initialisation des messages
	 *
	 * @param version version du programme
	 * @param debug indique si mode debug activé
	 */
	public static void init(String version,String debug) {
		// Any non-empty text turns debug mode on, including "false"; null throws.
		modeDebug = ! debug.equals("");
		Msg.version = version;
	}

	/**
	 * Avertit si mode debug activé
	 *
	 * @return boolean si mode debug activé
	 *
	 */
	public static boolean isDebug() {
		return modeDebug;
	}
	
	/**
	 * affichage d'un message d'erreur sur le System.out :
	 * @param src source de l'erreur
	 * @param e exceiption ayant declenchée erreur
	 */
	public static void erreur(String src, Exception e) {
		// Always printed, whatever the debug mode.
		System.out.println(new StringBuffer("Bug :").append(version).append("::").append(src).append((e == null ? "" : new StringBuffer("=").append(e)).toString()).toString());
	}

	/**
	 * affichage d'un message d'information sur le System.out : <br>
	 * ne s'affiche que si mode debug activé.
	 * @param source source de l'information
	 * @param message message à afficher
	 */
	public static void info(Object source, String message, Exception e) {
		if (!modeDebug) {
			return;
		}
		String prevMsg = (source == null ? "" : source.getClass().toString());
		// Class.toString prefixes "class ", which is stripped to leave only the class name.
		if (prevMsg.startsWith("class "))
			prevMsg = prevMsg.substring(6);
		System.out.println(new StringBuffer("i:").append(version).append(":").append(prevMsg).append(".").append(message).append((e == null ? "" : new StringBuffer("=").append(e)).toString()).toString());
	}

	/**
	 * affichage d'un message de debug sur le System.out : <br>
	 * ne s'affiche que si mode debug ET flag activés.
	 * @param source source de l'information
	 * @param message message à afficher
	 * @param flag valeur indiquant si le message doit être affiché ou non
	 */
	public static void debug(Object source, String message, boolean flag) {
		// Prints only when both flag and debug mode are on, since trace checks the mode.
		if (flag) {
			trace("d", source, message);
		}
	}

	/**
	 * affichage d'un message de debug sur le System.out : <br>
	 * ne s'affiche que si mode debug activé.
	 * @param source source de la demande
	 * @param message message à afficher
	 */
	public static void debug(Object source, String message) {
		Msg.trace("d", source, message);
	}

	/**
	 * affichage d'un message de debug sur le System.out : <br>
	 * ne s'affiche que si mode debug activé.
	 * @param source source de la demande
	 * @param message message à afficher
	 */
	public static void t(Object source, String message) {
		Msg.trace("dbug", source, message);
	}

	/**
	 * affichage d'un message sur le System.out : <br>
	 * ne s'affiche que si mode debug activé.
	 * @param indic texte précédent le message
	 * @param source source de la demande
	 * @param message message à afficher
	 */
	public static void trace(String indic, Object source, String message) {
		if (!modeDebug)
			return;
		// Unlike info, the "class " prefix is kept here.
		System.out.println(new StringBuffer(String.valueOf(indic))
				.append(":").append(version).append("::")
				.append(source == null ? "" : source.getClass().toString())
				.append("::")
				.append(message).toString());
	}

}
