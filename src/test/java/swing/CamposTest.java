/*
 * Exercises the Swing input fields without showing a window. Values set by code are read back
 * through each field's mask, length limits are hit by inserting straight into the field's
 * Document, and isValido is mostly called through Dialogos.fechando, which hands back the result
 * in valor together with a count in mensagens. Each test builds its own fields, and the only
 * global state touched, the default Locale, is restored in finally.
 */
package swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.Document;

import org.junit.jupiter.api.Test;

import swing.util.XInputVerifier;

/**
 * Masked fields, length limits, combo codes, required fields and verifier chains.
 */
class CamposTest {

    /**
     * Inserts one character at a time at the end, as typing does, so limits and masks act on each
     * character separately.
     */
    private static void digita(Document doc, String texto) throws Exception {
        for (char c : texto.toCharArray()) {
            doc.insertString(doc.getLength(), String.valueOf(c), null);
        }
    }

    @Test
    void idasEVoltasPelasMascaras() throws Exception {
        XCEPField cep = new XCEPField(0, 0, 9, "CEP");
        // The number is padded to eight digits before the mask, so 1310100 becomes 01310-100 and
        // reads back without the leading zero.
        cep.setCep(1310100);
        assertEquals("01310-100", cep.getText());
        assertEquals(1310100, cep.getCep());

        XFoneField fone = new XFoneField(0, 0, 15, "Fone");
        fone.setFone(11987654321L);
        // Eleven digits fill the mask as three in parentheses, then four, a dash and four more.
        assertEquals("(119) 8765-4321", fone.getText());
        assertEquals(11987654321L, fone.getFone());
        fone.setFone(0);
        // Zero reads back as 0 from the cleared mask.
        assertEquals(0, fone.getFone());

        XDateField data = new XDateField(0, 0, "Data");
        data.setDate(new SimpleDateFormat("dd/MM/yyyy").parse("07/09/1822"));
        assertEquals("07/09/1822", data.getText());
        assertEquals("07/09/1822", new SimpleDateFormat("dd/MM/yyyy").format(data.getDate()));
        // the mask still shapes what is typed after a value set by code
        data.setText("15111889");
        // The eight digits typed are split by the mask into day, month and year.
        assertEquals("15/11/1889", data.getText());
        data.setDate(null);
        assertNull(data.getDate());

        Locale local = Locale.getDefault();
        // Locale US uses a dot for decimals, so the comma in the result shows the field ignores
        // the default Locale; the old one is restored in finally.
        Locale.setDefault(Locale.US);
        try {
            XDecimalField decimal = new XDecimalField(0, 0, 8, 5, 2, "Valor");
            decimal.setNumber(1234.5);
            // Two decimal places pad 1234.5 to 1234,50.
            assertEquals("1234,50", decimal.getText());
            assertEquals(1234.5, decimal.getNumber(), 0.0001);
        } finally {
            Locale.setDefault(local);
        }

        XNumberField numero = new XNumberField(0, 0, 5, "Numero");
        digita(numero.getDocument(), "4a2");
        // The letter is dropped, so typing 4a2 gives 42.
        assertEquals(42, numero.getNumber());

        XNumberButton botao = new XNumberButton(0, 0, 5, "Codigo");
        botao.setNumber(17);
        botao.setNumber(0);
        // Neither the 0 nor the text -3 replaces the earlier 17.
        assertEquals(17, botao.getNumber());
        botao.setText("-3");
        assertEquals("17", botao.getText());
    }

    @Test
    void limitesDeTamanhoECodigosDoCombo() throws Exception {
        XTextField texto = new XTextField(0, 0, 10, "Texto");
        texto.setTamanho(3);
        digita(texto.getDocument(), "abcdef");
        // Typing stops taking characters at the limit, keeping abc of abcdef.
        assertEquals("abc", texto.getText());

        XPasswordField senha = new XPasswordField(0, 0, 10, "Senha");
        senha.setTamanho(4);
        digita(senha.getDocument(), "123456");
        assertEquals("1234", senha.getText());

        // a paste that would pass the limit is refused whole
        texto.setTamanho(5);
        // With abc present and limit 5, four more characters would make 7, so the whole insert is
        // refused rather than cut to de.
        texto.getDocument().insertString(3, "defg", null);
        assertEquals("abc", texto.getText());
        senha.setTamanho(6);
        senha.getDocument().insertString(4, "567", null);
        assertEquals("1234", senha.getText());
        XTextArea area = new XTextArea(0, 0, 20, 3, "Obs");
        area.setTamanho(10);
        area.setText("12345678");
        // 8 characters plus 5 pass the limit of 10, so nothing is inserted.
        area.getDocument().insertString(8, "9abcd", null);
        assertEquals("12345678", area.getText());

        XComboBox<Integer> combo = new XComboBox<Integer>(0, 0, 10, "Estado");
        combo.addItens("Outro");
        // Codes pair SP with 35 and RJ with 33, and selecting by code picks the text paired with
        // it.
        combo.addItemCodigo("SP", 35);
        combo.addItemCodigo("RJ", 33);
        combo.setSelectedCodigo(33);
        assertEquals("RJ", combo.getSelectedItem());
        assertEquals(Integer.valueOf(33), combo.getSelectedCodigo());
        combo.clear();
        // After clear no coded item is selected, so the code is null.
        assertNull(combo.getSelectedCodigo());
    }

    @Test
    void obrigatorioVazioFalhaEMarcaErro() throws Exception {
        XTextField nome = new XTextField(0, 0, 10, "Nome");
        nome.setObrigatorio(true);
        // The empty required field fails with one message and turns yellow; filling it in turns it
        // white again.
        Dialogos.Resultado<Boolean> vazio = Dialogos.fechando(nome::isValido);
        assertFalse(vazio.valor);
        assertEquals(1, vazio.mensagens);
        assertEquals(Color.YELLOW, nome.getBackground());
        nome.setText("Ana");
        assertEquals(Color.WHITE, nome.getBackground());
        assertTrue(Dialogos.fechando(nome::isValido).valor);
        // a rule added after a passing check runs at the next one
        nome.addInputVerifier(new InputVerifier() {
            @Override
            public boolean verify(JComponent input) {
                return false;
            }
        });
        // Called directly, without Dialogos, since only the result is checked.
        assertFalse(nome.isValido());

        XPasswordField senha = new XPasswordField(0, 0, 10, "Senha");
        senha.setObrigatorio(true);
        senha.setText("x");
        assertTrue(Dialogos.fechando(senha::isValido).valor);
        senha.setText("");
        assertFalse(Dialogos.fechando(senha::isValido).valor);

        XComboBox<String> combo = new XComboBox<String>(0, 0, 10, "Estado");
        combo.addItens("SP", "RJ");
        combo.setObrigatorio(true);
        // clear leaves no selection, which a required combo refuses, both before and after a valid
        // pick.
        combo.clear();
        assertFalse(Dialogos.fechando(combo::isValido).valor);
        combo.setSelectedIndex(1);
        assertTrue(Dialogos.fechando(combo::isValido).valor);
        combo.clear();
        assertFalse(Dialogos.fechando(combo::isValido).valor);

        XCPFField cpf = new XCPFField(0, 0, 12, "CPF");
        cpf.setCPF(52998224735L);
        assertFalse(Dialogos.fechando(cpf::isValido).valor);

        XTableAdd tabela = new XTableAdd(0, 0, 40, 10, "Itens");
        tabela.setObrigatorio(false);
        // An optional empty table passes.
        assertTrue(tabela.isValido());

        XDateField data = new XDateField(0, 0, "Data");
        data.setObrigatorio(true);
        data.setDate(null);
        assertFalse(Dialogos.fechando(data::isValido).valor);
    }

    @Test
    void areaCaixaCorEArquivo() throws Exception {
        XTextArea area = new XTextArea(0, 0, 20, 3, "Obs");
        // The text area sits inside its scroll pane, which is the first component of the field's
        // panel.
        assertEquals(area.scroll, area.painel.getComponent(0));
        area.setObrigatorio(true);
        assertFalse(Dialogos.fechando(area::isValido).valor);
        area.setText("nota");
        assertTrue(Dialogos.fechando(area::isValido).valor);

        XCheckBox caixa = new XCheckBox(0, 0, "Ativo");
        caixa.setSelected(true);
        caixa.clear();
        assertFalse(caixa.isSelected());

        XColorField cor = new XColorField(0, 0, 10, "Cor");
        cor.setRGB(0xFF0000);
        // getRGB includes the alpha byte, so opaque red reads back with FF on top.
        assertEquals(0xFFFF0000, cor.getRGB());
        cor.clear();
        // clear resets the color to white, not to null.
        assertEquals(Color.WHITE, cor.getColor());

        File texto = File.createTempFile("arquivo", ".txt");
        // The last argument is the accepted extension: an existing file with it passes, a missing
        // file fails, and an existing file with another extension fails too.
        XFileField arquivo = new XFileField(0, 0, 20, "Arquivo", ".txt");
        arquivo.setText(texto.getPath());
        assertTrue(Dialogos.fechando(arquivo::isValido).valor);
        assertEquals(texto, arquivo.getArquivo());
        arquivo.setText(texto.getPath() + ".doc");
        Dialogos.Resultado<Boolean> ausente = Dialogos.fechando(arquivo::isValido);
        assertFalse(ausente.valor);
        // The missing file fails with one message.
        assertEquals(1, ausente.mensagens);
        File doc = File.createTempFile("arquivo", ".doc");
        arquivo.setText(doc.getPath());
        assertFalse(Dialogos.fechando(arquivo::isValido).valor);
    }

    @Test
    void cadeiaParaNaPrimeiraFalha() {
        final AtomicInteger chamadas = new AtomicInteger();
        XInputVerifier cadeia = new XInputVerifier();
        // The first verifier always refuses, so the counting one after it must never run.
        cadeia.add(new InputVerifier() {
            @Override
            public boolean verify(JComponent input) {
                return false;
            }
        });
        cadeia.add(new InputVerifier() {
            @Override
            public boolean verify(JComponent input) {
                chamadas.incrementAndGet();
                return true;
            }
        });
        XTextField campo = new XTextField();
        campo.setText("abc");
        assertFalse(cadeia.verify(campo));
        // Zero calls shows that the chain stops at the first refusal.
        assertEquals(0, chamadas.get());
        // A failed check leaves the whole text of the field selected.
        assertEquals("abc", campo.getSelectedText());
    }
}
