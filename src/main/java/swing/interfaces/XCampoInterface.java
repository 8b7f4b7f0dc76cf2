package swing.interfaces;

import javax.swing.InputVerifier;

/**
 * Interface comum aos componentes que se integram com o Controller
 *
 */
public interface XCampoInterface {
    /**
     * Implementers are reset through clear() by XControlView.setControl rather than by their
     * concrete type.
     */
    public void clear();
    public void setObrigatorio(boolean obrigatorio);
    public boolean isObrigatorio();
    public boolean isValido();
    public String getLabel();

    public void addInputVerifier(InputVerifier verifier);
}
