package swing.interfaces;

import java.util.ArrayList;

/**
 * Interface utilizada para definir uma clausula personalizada e seus parametros
 *
 */
public interface XSearchInterface {
    /**
     * getWhere gives a custom clause and getWhereParm the parameters that go with it.
     */
    public String getWhere();
    public ArrayList<Object> getWhereParm();
}
