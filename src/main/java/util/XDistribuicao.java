package util;

import java.util.ArrayList;
import java.util.Collections;

/**
 * <p/>
 * Distribui objetos de varias listas em uma unica lista, intercalando os itens
 * proporcionalmente ao tamanho de cada lista em relacao a menor delas.
 * Depois faça next até a lista acabar
 */
public class XDistribuicao<E> {
    /**
     * index is the position of the item the next call to next returns.
     */
    private boolean circular = false;
    private int index = 0;
    private ArrayList<E> lista = new ArrayList<E>();

    /**
     * Construtor padrão, recebe lista a ser distribuida
     *
     * @param listaDistribuir lista a ser distribuida
     */
    public XDistribuicao(ArrayList<ArrayList<E>> listaDistribuir) {
        distribuiLista(listaDistribuir);
    }

    /**
     * Each pass takes size / smallest items from every list in turn until all are used. Lists
     * a(2), b(4) and c(6) give a b b c c c a b b c c c. Empty inner lists do not count as the
     * smallest; when all are empty, tamanhoMenorLista stays 0 and the division throws
     * ArithmeticException. An empty outer list gives an empty result.
     */
    private void distribuiLista(ArrayList<ArrayList<E>> listas) {
        int tamanhoMenorLista = 0;
        int indiceLista = 0;
        int contListas = 0;
        int repeat = 1;

        ArrayList<Integer> indices = new ArrayList<Integer>();
        for (ArrayList<E> itens : listas) {
            if (tamanhoMenorLista > 0) {
                if (itens.size() > 0 && itens.size() < tamanhoMenorLista) {
                    tamanhoMenorLista = itens.size();
                }
            } else {
                tamanhoMenorLista = itens.size();
            }

            indices.add(0);
        }

        while (repeat != 0) {
            repeat = 0;
            for (int indiceListas = 0; indiceListas < listas.size(); indiceListas++) {
                int qd = listas.get(indiceListas).size() / tamanhoMenorLista;
                // This local shadows the field index, which this method never changes.
                int index = indices.get(indiceListas);

                while (index < listas.get(indiceListas).size() && qd > 0) {
                    lista.add(listas.get(indiceListas).get(index));
                    qd--;
                    index++;
                }

                indices.set(indiceListas, index);

                if (repeat == 0 && indices.get(indiceListas) < listas.get(indiceListas).size()) {
                    repeat = 1;
                }
            }
        }
    }

    /**
     * Retorna a lista distribuida
     *
     * @return lista distribuida
     */
    public ArrayList<E> getAll() {
        return lista;
    }

    /**
     * Indica se ainda ha objetos a retornar
     *
     * @return boolean
     */
    public boolean hasNext() {
        return index < lista.size();
    }

    /**
     * Retorna o proximo objeto da lista distribuida
     *
     * @return proximo objeto
     */
    public E next() {
        // Returns null for an empty list, and past the end unless circular is set, in which case
        // it wraps to the first item. hasNext ignores circular, so it is false at the end even
        // when next would wrap.
        if (lista.size() == 0) {
            return null;
        }

        if (!circular && index >= lista.size()) {
            return null;
        }

        if (index >= lista.size()) {
            index = 0;
        }

        index++;
        return lista.get(index - 1);
    }

    /**
     * Reinicia o index
     */
    public void reset() {
        index = 0;
    }

    /**
     * Se circular igual true, ao final da lista o metodo next volta pro inicio;
     * caso contrario retorna null
     *
     * @param circular
     */
    public void setCircular(boolean circular) {
        this.circular = circular;
    }

    /**
     * Retorna o tamanho da lista distribuida
     *
     * @return lista.size()
     */
    public int size() {
        return lista.size();
    }

    /**
     * Embaralha a lista distribuida
     */
    public void shuffle() {
        // Replaces the interleaved order. index is kept, so call reset to start from the first
        // item.
        Collections.shuffle(lista);
    }
}
