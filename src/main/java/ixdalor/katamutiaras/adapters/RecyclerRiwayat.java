/*
 * Feeds a RecyclerView with saved history entries, each row showing an author and a quote text.
 * When the list holds entries, position 0 is a header and positions 1 to n show the entry at index
 * position minus one. When the list is empty, a single placeholder row is shown instead. The
 * adapter keeps the list reference it was given and edits it in place through setDataBaru and
 * deleteDataLama; these only update the cached size, so callers follow them with
 * refreshRecyclerView. A tapped row reports its list index and entry to the registered listener
 * after a short delay on the adapter's Handler.
 */
package ixdalor.katamutiaras.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ixdalor.katamutiaras.R;
import ixdalor.katamutiaras.databases.models.DbRiwayat;

import java.util.List;

public class RecyclerRiwayat extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //konstan field
    private static final int TIPE_VIEW_ISI_DATA = 1;
    private static final int TIPE_VIEW_ISI_KOSONG = 2;
    private static final int TIPE_VIEW_HEADER = 3;
    /**
     * Reused buffer for resolving the theme attribute in the constructor; only its resourceId is
     * read afterwards.
     */
    private final TypedValue typedvalues = new TypedValue();
    private OnListItemClickListener mOnListItemClickListener;
    //field
    private Context mContext;
    private List<DbRiwayat> mDbRiwayatList;
    /**
     * Cached size of mDbRiwayatList that drives getItemViewType and getItemCount, so it must be
     * updated whenever the list changes.
     */
    private int mIntPanjangData = 0;
    /**
     * Rows placed before the data; bindData subtracts this count to turn an adapter position into
     * a list index.
     */
    private int mIntPanjangHeader = 1;
    /**
     * Count that getItemCount reports when there is no data, leaving room for the single
     * placeholder row.
     */
    private int mIntPanjangStatusKosong = 1;
    private int mBackground;
    private Handler mHandler;


    public RecyclerRiwayat(Context context, List<DbRiwayat> dbRiwayatList){
        mContext = context;

        if (dbRiwayatList != null) {
            mDbRiwayatList = dbRiwayatList;
        } else {
            mDbRiwayatList = dbRiwayatList;
        }

        mIntPanjangData = mDbRiwayatList.size();

        // A no-argument Handler uses the looper of the thread that builds the adapter, so delayed
        // click callbacks run on that thread.
        mHandler = new Handler();

        // Resolves the theme's selectable item background to a resource id. onCreateViewHolder
        // applies it to data rows so they show the platform touch feedback.
        mContext.getTheme().resolveAttribute(
                android.R.attr.selectableItemBackground,
                typedvalues,
                true);

        mBackground = typedvalues.resourceId;
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);

        int kodeview;

        // Example with three entries: position 0 gives TIPE_VIEW_HEADER and positions 1 to 3 give
        // TIPE_VIEW_ISI_DATA; with no entries, every position gives TIPE_VIEW_ISI_KOSONG.
        if (mIntPanjangData > 0) {

            switch (position) {
                case 0:
                    kodeview = TIPE_VIEW_HEADER;
                    break;
                default:
                    kodeview = TIPE_VIEW_ISI_DATA;
                    break;
            }
        } else {
            kodeview = TIPE_VIEW_ISI_KOSONG;
        }


        return kodeview;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            // Data rows, and any view type not matched below, use row_riwayat with the themed
            // selectable background.
            default:
                View viewIsi = LayoutInflater.from(mContext)
                        .inflate(R.layout.row_riwayat, parent, false);
                viewIsi.setBackgroundResource(mBackground);
                holder = new ViewHolderRiwayat(viewIsi);
                break;
            case TIPE_VIEW_HEADER:
                View viewHeader = LayoutInflater.from(mContext)
                        .inflate(R.layout.row_header, parent, false);
                viewHeader.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparan));
                holder = new ViewHolderHeader(viewHeader);
                break;
            case TIPE_VIEW_ISI_KOSONG:
                View viewKosong = LayoutInflater.from(mContext)
                        .inflate(R.layout.row_kosong, parent, false);
                viewKosong.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparan));
                holder = new ViewHolderKosongan(viewKosong);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int kodeview = getItemViewType(position);

        switch (kodeview) {
            case TIPE_VIEW_ISI_DATA:
                // Only data rows need binding; header and placeholder rows show static layouts.
                if (mIntPanjangData > 0) {

                    // bindData turns this adapter position into a list index by subtracting the
                    // header count.
                    int posisiBaris = holder.getAdapterPosition();
                    ViewHolderRiwayat viewHolderRiwayat = (ViewHolderRiwayat) holder;
                    viewHolderRiwayat.bindData(posisiBaris, mOnListItemClickListener);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {

        int panjang;

        // Example: four entries give 4 + 1 = 5 items, the header plus four rows; an empty list
        // gives 1.
        if (mIntPanjangData > 0) {
            panjang = mIntPanjangData + mIntPanjangHeader;
        } else {
            panjang = mIntPanjangStatusKosong;
        }

        return panjang;
    }

    /**
     * Appends to the shared list rather than replacing it, so call deleteDataLama first to swap
     * contents. Call refreshRecyclerView afterwards, since no change is notified here.
     */
    public void setDataBaru(List<DbRiwayat> dbRiwayatList) {
        mDbRiwayatList.addAll(dbRiwayatList);
        mIntPanjangData = mDbRiwayatList.size();
    }

    /**
     * Empties the same list object the caller passed to the constructor, so the caller's list is
     * cleared as well.
     */
    public void deleteDataLama() {
        mDbRiwayatList.clear();
        mIntPanjangData = mDbRiwayatList.size();
    }

    public void refreshRecyclerView() {
        try {
            // Redraws every row, also when the row count changed. Exceptions are only logged.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rows capture the listener when they are bound, so rows bound before this call keep the old
     * one until they are rebound.
     */
    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        mOnListItemClickListener = onListItemClickListener;
    }

    public interface OnListItemClickListener {
        /**
         * posisiBaris is the index in the data list, not the adapter position, because the header
         * offset has already been removed.
         */
        void onListItemClick(int posisiBaris, DbRiwayat dbRiwayat);
    }


    //Viewholder
    public class ViewHolderKosongan extends RecyclerView.ViewHolder {

        private View mViewContainer;

        public ViewHolderKosongan(View itemView) {
            super(itemView);
            mViewContainer = itemView;
        }
    }

    public class ViewHolderHeader extends RecyclerView.ViewHolder {

        private View mViewContainer;


        public ViewHolderHeader(View itemView) {
            super(itemView);
            mViewContainer = itemView;

        }
    }

    public class ViewHolderRiwayat extends RecyclerView.ViewHolder {

        private View mViewContainer;
        private TextView mTextViewPenulisQuote;
        private TextView mTextViewKeteranganQuote;

        public ViewHolderRiwayat(View itemView) {
            super(itemView);
            mViewContainer = itemView;
            mTextViewPenulisQuote = itemView.findViewById(R.id.teks_penulis_quote);
            mTextViewKeteranganQuote = itemView.findViewById(R.id.teks_isi_quote);
        }

        public void bindData(int posisiBaris, OnListItemClickListener onListItemClickListener) {
            // Example: adapter position 3 maps to list index 2.
            final int posisiData = posisiBaris - mIntPanjangHeader;
            final DbRiwayat dbRiwayat = mDbRiwayatList.get(posisiData);

            final String namaPenulis = dbRiwayat.getMStringPenulisQuoteJudul();
            final String keteranganQuote = dbRiwayat.getMStringKeteranganQuote();

            mTextViewPenulisQuote.setText(namaPenulis);
            mTextViewKeteranganQuote.setText(keteranganQuote);

            // Each rebind of a recycled holder replaces the previous click listener, so the
            // captured entry matches the row currently shown.
            mViewContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onListItemClickListener != null) {
                        // The callback runs 250 ms after the tap, posted through the adapter's
                        // Handler.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (onListItemClickListener != null) {
                                    onListItemClickListener.onListItemClick(posisiData, dbRiwayat);
                                }
                            }
                        }, 250);
                    }
                }
            });

        }
    }
}
