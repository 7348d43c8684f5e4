/*
 * Declares a loading screen view: three init steps and a move to the main page.
 */
package ixdalor.katamutiaras.contractview;

public interface LoadingContract {
    interface View{
        void initDataAwal();

        void initTampilan();

        void initListener();

        void pindahHalamanUtama();
    }
}
