/*
 * A RecyclerView adapter that shows one row per supervisor model using the item_supervisors
 * layout. It creates a PersonalRunSupervisorsHolder for each row and hands it the whole list plus
 * a position, so the holder picks out its own entry.
 */
package com.android.project.projectkungfu.view.running.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.running.holder.PersonalRunSupervisorsHolder;
import com.android.project.projectkungfu.view.running.model.SupervisorsModel;

import java.util.List;

public class PersonalRunSupervisorsAdapter extends RecyclerView.Adapter {
    private List<SupervisorsModel> models;

    /**
     * The list is kept by reference, not copied, and it must not be null because getItemCount
     * calls size on it.
     */
    public PersonalRunSupervisorsAdapter(List<SupervisorsModel> models) {
        this.models = models;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supervisors, parent, false);
        RecyclerView.ViewHolder holder = new PersonalRunSupervisorsHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PersonalRunSupervisorsHolder) {
            ((PersonalRunSupervisorsHolder) holder).bindHolder(models, position);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
