/*
 * Checks the CPF and CNPJ field verifiers with a valid number and its mask text, with numbers that
 * differ in one check digit, and with the empty and mandatory cases. Each verify call runs inside
 * Dialogos.fechando, which hands back the verifier's boolean in valor and a count in mensagens
 * that the mandatory case expects to be one.
 */
package swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

/**
 * XValidaCNP through the CPF and CNPJ fields' verifiers.
 */
class XValidaCNPTest {

    /**
     * Wraps verify in Dialogos.fechando so the call's boolean comes back through valor; the
     * mandatory case below reads the same wrapper's mensagens count as well.
     */
    private static boolean verifica(JComponent campo) throws Exception {
        return Dialogos.fechando(() -> campo.getInputVerifier().verify(campo)).valor;
    }

    @Test
    void cpfValidoPassaEErradoFalha() throws Exception {
        XCPFField cpf = new XCPFField(0, 0, 12, "CPF");
        cpf.setCPF(52998224725L);
        assertEquals("529.982.247-25", cpf.getText());
        assertEquals(52998224725L, cpf.getCPF());
        assertTrue(verifica(cpf));

        // a CPF with leading zeros keeps them through the mask
        cpf.setCPF(1234567890L);
        assertEquals("012.345.678-90", cpf.getText());
        assertTrue(verifica(cpf));

        // 52998224735 changes the first check digit (3 for 2) and 52998224726 the second (6 for
        // 5), so each digit must be checked on its own for both to fail.
        cpf.setCPF(52998224735L);
        assertFalse(verifica(cpf));
        cpf.setCPF(52998224726L);
        assertFalse(verifica(cpf));
    }

    @Test
    void cnpjValidoPassaEErradoFalha() throws Exception {
        XCNPJField cnpj = new XCNPJField(0, 0, 14, "CNPJ");
        cnpj.setCNPJ(11222333000181L);
        assertEquals("11.222.333/0001-81", cnpj.getText());
        assertEquals(11222333000181L, cnpj.getCNPJ());
        assertTrue(verifica(cnpj));

        // As with the CPF, 11222333000191 alters the first check digit (9 for 8) and
        // 11222333000182 the second (2 for 1).
        cnpj.setCNPJ(11222333000191L);
        assertFalse(verifica(cnpj));
        cnpj.setCNPJ(11222333000182L);
        assertFalse(verifica(cnpj));
    }

    @Test
    void vazioPassaSalvoSeObrigatorio() throws Exception {
        XCPFField cpf = new XCPFField(0, 0, 12, "CPF");
        // Zero is the empty value: getCPF gives 0 back and the verifier passes until the field is
        // made mandatory, when it fails and counts one message.
        cpf.setCPF(0);
        assertEquals(0, cpf.getCPF());
        assertTrue(verifica(cpf));
        cpf.setObrigatorio(true);
        Dialogos.Resultado<Boolean> r = Dialogos.fechando(() -> cpf.getInputVerifier().verify(cpf));
        assertFalse(r.valor);
        assertEquals(1, r.mensagens);

        XCNPJField cnpj = new XCNPJField(0, 0, 14, "CNPJ");
        cnpj.setCNPJ(0);
        assertTrue(verifica(cnpj));
    }
}
