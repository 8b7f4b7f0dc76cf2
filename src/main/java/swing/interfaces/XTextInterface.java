package swing.interfaces;

/**
 * Interface para componentes de texto com tamanho configuravel
 *
 */
public interface XTextInterface {
    /**
     * Only an int size is taken; this interface enforces no range on it.
     */
    public void setTamanho(int tamanho);
}
