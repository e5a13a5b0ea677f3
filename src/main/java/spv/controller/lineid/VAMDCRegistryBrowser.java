/*
 * Shows the VAMDC TAP services listed in the VAMDC registry in a modal dialog and saves the ones
 * the user picks as line servers. The constructor starts a SwingWorker that queries the registry
 * in the background, then shows a progress panel. When the worker finishes, that panel is replaced
 * by a table whose rows for servers already in the line server file are preselected. OK clears the
 * VAMDC list, writes one VAMDCServer per selected row and records how many were written; QUIT only
 * closes the dialog.
 */
package spv.controller.lineid;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import net.ivoa.xml.voresource.v1.Resource;

import org.vamdc.registry.client.Registry;
import org.vamdc.registry.client.RegistryCommunicationException;
import org.vamdc.registry.client.RegistryFactory;

import spv.util.Include;

public class VAMDCRegistryBrowser extends JDialog{
	
	private static final long serialVersionUID = 1L;

	private JTable table;
	
	private VOResourceTableModel model;
	
	private Registry registry;
	
	private Component parentFrame;
	
	private List<Resource> tapServices;
	
	/**
	 * Stays 0 unless OK is pressed. Because the dialog is modal, the constructor returns only
	 * after it closes, so a caller can read this right away.
	 */
	private Integer selectedNodesCount=0;
	
	public VAMDCRegistryBrowser(Component c) {
		try {
			// If the client cannot be created, registry stays null, the background query fails,
			// and tapServices is left null.
			registry = RegistryFactory.getClient("http://registry.vamdc.eu/registry-12.07/services/RegistryQueryv1_0");
		} catch (RegistryCommunicationException e1) {
			e1.printStackTrace();
		}
		(new RegistrySwingWorker()).execute();
		// Set before init, which places the dialog at this component's location.
		this.parentFrame=c;
		init();
	}
	
	public Integer getSelectedNodesCount() {
		return selectedNodesCount;
	}
	
	private void init() {
		JPanel q=new JPanel(new FlowLayout(FlowLayout.CENTER));
		JProgressBar bar=new JProgressBar();
		bar.setIndeterminate(true);
		q.add(new JLabel("Querying registry ..."));
		q.add(bar);
		this.setModalityType(JDialog.DEFAULT_MODALITY_TYPE);
		this.setContentPane(q);
		this.setSize(Include.VAMDC_REGISTRY_WINDOW_SIZE);
		this.setLocation(parentFrame.getLocation());
		this.setVisible(true);
		this.validate();
	}
	
	private void displayJTable() {
		this.getContentPane().removeAll();
		JPanel p;
		model=new VOResourceTableModel(tapServices);
		table=new JTable(model);
		table.setAutoCreateRowSorter(true);
		
		selectedServices();
		
		p=new JPanel(new BorderLayout(2,2));
		p.add(new JScrollPane(table),BorderLayout.CENTER);
		
		Dimension dim=new Dimension(70,30);
		JPanel q=new JPanel();
		JButton ok=new JButton("OK");
		ok.setActionCommand("ok");
		ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				registerSelectedNodes();
				dispose();
			}
		});
		ok.setPreferredSize(dim);
		JButton quit=new JButton("QUIT");
		quit.setActionCommand("quit");
		quit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		quit.setPreferredSize(dim);
		q.add(ok);
		q.add(quit);
		p.add(q,BorderLayout.SOUTH);
		this.setContentPane(p);
		this.validate();
	}
	
	private void selectedServices() {
		// Rows are matched by IVOA id against the ids already saved in the line server file.
		List<String> l=LineServerFileUtil.getServerIvoIds(LineServerFileUtil.getLineServerFileUrl());
		int nrows=model.getRowCount();
		for (int i=0;i<nrows;i++) {
			if (l.contains(model.getRowIvoid(i))) {
				model.setRowSelected(i);
			}
		}//for
	}
	
	private void registerSelectedNodes() {
		LineListHandler.clearVamdcList();
		List<LineServer> l=new ArrayList<LineServer>();
		VOResourceTableModel m=(VOResourceTableModel)table.getModel();
		
		int count=0;
		int i,nrows=table.getModel().getRowCount();
		for(i=0;i<nrows;i++) {
			if (m.isRowSelected(i)) {
				String ivoid=m.getRowIvoid(i);
				try {
					// Each server takes the row title as its name, an empty description and the
					// TAP URL the registry gives for the id; rows whose URL is malformed are
					// skipped and not counted.
					l.add(new VAMDCServer(m.getRowTitle(i),"",registry.getVamdcTapURL(ivoid).toString(),ivoid,null));
					count++;
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}
		
		LineListServerSerializer.serializeServers(l);
		selectedNodesCount=count;
	}
	
	
	class RegistrySwingWorker extends SwingWorker<List<Resource>,Resource> {
		
		@Override
		public List<Resource> doInBackground() {
			tapServices=getTapServices();
			return tapServices;
		}
		
		private List<Resource> getTapServices() {
			List<Resource> list=new ArrayList<Resource>();
			Collection<String> ivos = registry.getIVOAIDs(Registry.Service.VAMDC_TAP);
			for (String ivo:ivos) {
				list.add(registry.getResourceMetadata(ivo));
			}
			return list;
		}
		
		@Override
		protected void done() {
			// done already runs on the event thread; invokeLater defers the dialog change until
			// after it returns.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// A failed registry query, whose error is printed, closes the dialog.
					if (tapServices==null) {
						dispose();
					} else {
						displayJTable();
					}
				}
			});
		}
		
	}//SwingWorker
	
	
}//class
