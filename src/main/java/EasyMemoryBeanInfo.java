import java.beans.SimpleBeanInfo;

/**
 * Trivial  : Bean information
 */
public class EasyMemoryBeanInfo extends SimpleBeanInfo {
}
