/*
 * Binds each row of a ListAdapter through data binding. onCreateViewHolder inflates layoutId into
 * a ViewHolder that keeps the binding, and onBindViewHolder sets the row's item and the fixed
 * extra variables on it.
 */
package com.dalterel.core.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows are the data-bound layout layoutId: each row's item is set under itemVariableId and
 * variables[i] under variableIds[i].
 */
open class BaseListAdapter<T>(
    private val activity: Activity,
    private val layoutId: Int,
    private val itemVariableId: Int,
    private val variableIds: List<Int>,
    private val variables: List<Any>,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, BaseListAdapter.ViewHolder>(diffCallback) {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            setVariable(itemVariableId, getItem(position))
            // variables is read at the same index as variableIds, so it needs at least as many
            // entries or this throws IndexOutOfBoundsException.
            variableIds.forEachIndexed { index, id -> setVariable(id, variables[index]) }
            lifecycleOwner = activity as? LifecycleOwner
            // Runs the bindings now, so a recycled row shows its new item before it is measured
            // and drawn.
            executePendingBindings()
        }
    }
}
