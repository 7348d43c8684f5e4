/*
 * An empty class with no members or behavior.
 */
package ixdalor.katamutiaras.aktivitas;

public class TentangAplikasi {
}
