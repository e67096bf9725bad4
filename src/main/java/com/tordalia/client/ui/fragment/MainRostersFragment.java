/*
 * Shows the contact roster in an indexed list, loaded through a LoaderManager loader that returns
 * FriendRecord lists. onResume restarts loader 0 and registers two ContentObservers on the chat
 * and roster provider URIs, and onPause unregisters them. Changes are therefore observed only
 * while the fragment is resumed. Tapping a row opens a chat, and the context menu can open a chat,
 * show contact info, or refresh one contact on a background thread.
 */
package com.tordalia.client.ui.fragment;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.client.adapter.ContactAdapter;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.chatlist.RosterLoader;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.data.RosterProvider;
import com.tordalia.client.data.model.FriendRecord;
import com.tordalia.oxygen.util.Logger;
import com.tordalia.oxygen.xthird.indexsticklist.IndexerHeadersListView;

import java.util.List;

public class MainRostersFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<List<FriendRecord>>, AdapterView.OnItemClickListener {

    private IndexerHeadersListView listView;
    private View loadingView;
    private TextView emptyView;
    private ContactAdapter adapter;
    /**
     * Both observers are built with this fragment and registered in onResume for their provider
     * URIs, including descendants.
     */
    private ContentObserver chatObserver = new RostersChangeObserver(this);
    private RostersUpdateObserver rosterObserver = new RostersUpdateObserver(this);
    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up here because getView returns the layout only after onCreateView has
        // run.
        initViews();
    }

    private void initViews() {

        listView = (IndexerHeadersListView) getView().findViewById(R.id.list);
        emptyView = (TextView) getView().findViewById(R.id.empty);
        loadingView = getView().findViewById(R.id.loadingContacts);

        adapter = new ContactAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setFastScrollEnabled(true);
        listView.setOnItemClickListener(this);
        registerForContextMenu(listView);
        
        // The index stays hidden until a non-empty roster arrives.
        listView.setIndexHidden(true);

    }
    
    public void refreshRosters() {
        // Restarting discards any earlier load for id 0 and loads the roster again through
        // onCreateLoader.
        getLoaderManager().restartLoader(0, null, this);
    }
    
    @Override
    public Loader<List<FriendRecord>> onCreateLoader(int id, Bundle args) {
        return new RosterLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<List<FriendRecord>> loader, List<FriendRecord> data) {
        onDataLoaded(loader, data);
       
    }

    /**
     * Hides the loading view and hands the list to the adapter; an empty list shows the empty view
     * and hides the index, and a non-empty one reverses both.
     */
    public void onDataLoaded(Loader<List<FriendRecord>> loader, List<FriendRecord> friendRecords) {

        Logger.debug("MainRosterFragment", "onLoadFinished");

        loadingView.setVisibility(View.GONE);
        adapter.setEntries(friendRecords);
        adapter.notifyDataSetChanged();

        if (friendRecords.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setIndexHidden(true);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setIndexHidden(false);
        }

    }

    @Override
    public void onLoaderReset(Loader<List<FriendRecord>> loader) {

        // Clears the adapter's entries and turns off fast scrolling when the loader's data is
        // released.
        adapter.setEntries(null);
        listView.setFastScrollEnabled(false);
        adapter.notifyDataSetChanged();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.main_roster_contact, container, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions map directly to adapter entries.
        FriendRecord friend = adapter.getEntry(position);
        ChatLauncher.startChatActivity(getActivity(), friend.getJid(), friend.getNickname());
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().getContentResolver().unregisterContentObserver(chatObserver);
        getActivity().getContentResolver().unregisterContentObserver(rosterObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the roster on every resume, then watches both providers until onPause.
        refreshRosters();
        getActivity().getContentResolver().registerContentObserver(ChatProvider.CONTENT_URI, true, chatObserver);
        getActivity().getContentResolver().registerContentObserver(RosterProvider.CONTENT_URI, true, rosterObserver);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        AdapterView.AdapterContextMenuInfo mi = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int position = mi.position;
        FriendRecord friend = adapter.getEntry(position);

        menu.setHeaderTitle(friend.getDisplayName());
        getActivity().getMenuInflater().inflate(R.menu.roster_contact_context, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo mi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = mi.position;

        FriendRecord friend = adapter.getEntry(position);
        if (item.getItemId() == R.id.chat) {

            ChatLauncher.startChatActivity(getActivity(), friend.getJid(), friend.getNickname());

            return true;
        } else if (item.getItemId() == R.id.view_contact) {

            ChatLauncher.startFriendInfo(getActivity(), friend.getJid(), friend.getCard());

            return true;
        } else if (item.getItemId() == R.id.update_contact) {

            // Refreshing the chosen contact runs on a new thread, away from the UI thread.
            new Thread(new RostersRefreshRunnable(this,friend)).start();

            return true;
        }
        // Items not handled above go to the base class.
        return super.onContextItemSelected(item);
    }

}
