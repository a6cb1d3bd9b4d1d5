package plugins;

/**
 * Gestionnaire des plugins de fin de partie : Game n'en declare qu'un champ, vide ici.
 */
public class PluginManager {
}
