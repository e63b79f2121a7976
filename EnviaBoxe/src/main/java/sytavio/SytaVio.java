package sytavio;

/**
 * Entry point with an empty body, so running this class does nothing.
 */
public class SytaVio {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {

    }

}
