package util;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Gera permutações sem repetição de um determinado tipo de dados.<br>
 * Caso dados para gerar as combinações não forem validas uma NullPointerException será
 * lançada
 * 
 * @see ArrayList
 * @param <E>
 *            Tipo de dados
 */
public class XPermutacao<E> {
    private boolean circular;
    private ArrayList<ArrayList<E>> combinados;
    private final String UM = "1";
    private int index;
    private ArrayList<Integer> inds;

    /**
     * Gera coombinação, o <code>size</code> da permutação será igual ao tamanho de
     * todos aos dados de entrada
     * 
     * @param dados
     *            dados para gerar as combinações
     */
    public XPermutacao(ArrayList<E> dados) {
        this(dados, dados.size());
    }

    /**
     * Gera combinação
     * 
     * @param dados
     *            dados para gerar as combinações
     * @param size
     *            tamanho da permutação
     */
    public XPermutacao(ArrayList<E> dados, int size) {
        circular = false;
        inds = new ArrayList<>();
        index = 0;
        combinados = new ArrayList<>();
        if (dados == null) {
            throw new NullPointerException("Dados invalidos para combinacao");
        }
        // Empty input returns before the size check, leaving no results for any size.
        if (dados.size() == 0) {
            return;
        }

        if (size < 1) {
            throw new IllegalArgumentException("Minimo 1");
        }

        geraCombinacoes(dados, size);
    }

    private void geraCombinacoes(ArrayList<E> dados, int size) {
        ArrayList<ArrayList<E>> aux = new ArrayList<>();
        combinados = new ArrayList<>();
        // A single element stores the caller's list itself, whatever the size.
        if (dados.size() == 1) {
            combinados.add(dados);
        } else {
            // When size reaches the element count, all n! orderings are kept and size only sets
            // how they are interleaved.
            if (dados.size() <= size) {
                geraCombinacoesTipo1(dados);
                // The step is n!/size: 3 elements with size 3 give 6 orderings and step 2, read
                // from shuffled offsets such as 1,3,5,0,2,4. A size above n! counts as n!, step 1.
                size = Math.min(size, combinados.size());
                for (int x = 0; x < (combinados.size() / size); x++) {
                    inds.add(x);
                }
                Collections.shuffle(inds);
                for (int i = 0; i < (combinados.size() / size); i++) {
                    for (int x = inds.get(i); x < combinados.size(); x += combinados.size() / size) {
                        aux.add(combinados.get(x));
                    }
                }
                combinados = aux;
            } else {
                // Otherwise each subset of exactly size elements is kept once, with its elements
                // and the list order shuffled.
                geraCombinacoesTipo2(dados, size);
                for (ArrayList<E> items : combinados) {
                    Collections.shuffle(items);
                }
                Collections.shuffle(combinados);
            }
        }
    }

    /*
     * Gera permutações de n, n
     */
    private void geraCombinacoesTipo1(ArrayList<E> dados) {
        int array[] = new int[dados.size()];
        // The result holds n! rows, and the long factorial overflows beyond 20 elements.
        long fatorial = getFatorial(array.length);
        ArrayList<E> linha;

        for (int i = 0; i < array.length; i++) {
            array[i] = i;
        }
        long x = fatorial;
        while (x > 0) {
            linha = new ArrayList<>(dados.size());
            // The starting identity order is added once, before the first step.
            if (x == fatorial) {
                x--;
                for (int index = 0; index < array.length; index++) {
                    linha.add(dados.get(array[index]));
                }
                combinados.add(linha);
            }
            int primeiro, temp;
            int indiceUltimo, indiceP1;
            // The pivot is the rightmost position smaller than its right neighbour; the step runs
            // n!-1 times, so the last ordering, which has no pivot, is never stepped from.
            for (primeiro = array.length - 2; array[primeiro] > array[primeiro + 1]; primeiro--);
            // Swap the pivot with the rightmost larger value, then reverse the tail to get the
            // next lexicographic order.
            for (indiceUltimo = array.length - 1; array[primeiro] > array[indiceUltimo]; indiceUltimo--);
            temp = array[indiceUltimo];
            array[indiceUltimo] = array[primeiro];
            array[primeiro] = temp;
            indiceP1 = primeiro + 1;
            indiceUltimo = array.length - 1;
            while (indiceUltimo > indiceP1) {
                temp = array[indiceP1];
                array[indiceP1] = array[indiceUltimo];
                array[indiceUltimo] = temp;
                indiceUltimo--;
                indiceP1++;
            }
            linha = new ArrayList<>(dados.size());
            x--;
            for (int k = 0; k < array.length; k++) {
                linha.add(dados.get(array[k]));
            }
            combinados.add(linha);
        }
    }

    /*
     * Gera combinações (P n) * (A n,m) * 1 / (P n)*(P m)
     */
    private void geraCombinacoesTipo2(ArrayList<E> dados, int size) {
        ArrayList<E> linha;
        String temp;
        // i runs over every n-bit mask; its binary text is read as a decimal long and zero-padded,
        // so n=4, i=5 gives "0101", picking elements 1 and 3. More than 19 elements overflow
        // Long.parseLong.
        for (int i = 0; (temp = Long.toBinaryString(i)).length() <= dados.size(); i++) {
            temp = XStrZero.get(Long.parseLong(temp), dados.size());
            if (XStringUtil.contar(temp, UM) == size) {
                linha = new ArrayList<>();
                int index = 0;
                while (temp.indexOf(UM, index) >= 0) {
                    linha.add(dados.get(temp.indexOf(UM, index)));
                    index = temp.indexOf(UM, index);
                    index++;
                }
                combinados.add(linha);
            }
        }
    }

    /**
     * Recupera todas as combinações
     * 
     * @return {@link ArrayList} de {@link ArrayList} contendo cada combinação
     */
    public ArrayList<ArrayList<E>> getAll() {
        return combinados;
    }

    /**
     * Obtem o fatorial do numero <code>n</code>
     * 
     * @param n
     *            Numero para calculo do fatorial
     * @return Fatorial de <code>n</code>
     */
    private long getFatorial(int n) {
        long res = 1;
        for (int i = n; i > 1; i--) {
            res *= i;
        }
        return res;
    }

    /**
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
        return this.index < combinados.size();
    }

    /**
     * @see java.util.Iterator#next()
     */
    public ArrayList<E> next() {
        if (combinados.size() == 0) {
            return null;
        }

        // Past the end, null is returned unless circular, which wraps to the first item after
        // reshuffling; hasNext still reports false there.
        if (!circular && index >= combinados.size()) {
            return null;
        } else {
            if (index >= combinados.size()) {
                this.index = 0;
                shuffle();
            }
        }
        this.index++;
        return combinados.get(index - 1);
    }

    /**
     * Reseta o iterator para reuso
     */
    public void reset() {
        this.index = 0;
    }

    /**
     * Difinir se next terá uma listagem circular ou não
     * 
     * @param circular
     *            Indica se a listagem deve ser circular
     */
    public void setCircular(boolean circular) {
        this.circular = circular;
    }

    /**
     * Tamanho do ArrayList de resultados
     * 
     * @return Quantidade de combinações
     * @see ArrayList#size()
     */
    public int size() {
        return combinados.size();
    }

    /**
     * Embaralha resultados
     * 
     * @see Collections#shuffle(java.util.List)
     */
    public void shuffle() {
        Collections.shuffle(combinados);
    }

}
