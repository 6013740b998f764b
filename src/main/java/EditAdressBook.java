/*
 * Swing window for editing a list of e-mail addresses that is stored one per line in a fixed text
 * file. The file is read into the shared toList, and toList is shown in a two-column table through
 * the shared model. Every button handler changes toList and then rebuilds the table from it with
 * the same placeholder-row routine. Only Save, Add and Save, Sort Email and Save, Delete and
 * Delete All write the file back. Lines typed into the text area, or imported there from a CSV or
 * plain file, stay out of toList until Add or Add and Save checks them with EmailValidator.
 */
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

public class EditAdressBook extends javax.swing.JFrame {
/**
 * Current table model; every rebuild replaces it with a new DefaultTableModel and installs it on
 * jTable1, so any reference to an older model goes stale.
 */
DefaultTableModel model;
/**
 * Raw in-memory copy of the address lines, holding only Strings read from the file or the text
 * area; the table, search, sort and save all work from this list.
 */
ArrayList toList;
   public EditAdressBook() {
       initComponents();
       setIconImage(Toolkit.getDefaultToolkit().getImage("E:\\sendmail\\Contacts-128x128.png"));
       /////////////////////////////GET ALL E-MAIL IN DATA BASE AND SHOW IN A TABEL////////////////////
     try
       {
        // The list is created before the file is opened, so a missing or unreadable file leaves an
        // empty list rather than null, and the later table loop simply adds no rows.
        toList= new ArrayList();
        File f= new File("C:\\address.ioss");
        FileReader fr = new FileReader(f);
        BufferedReader br= new BufferedReader(fr);
        String str="";
        int i=0;
        // readLine strips the line terminator, and every line becomes its own entry, blank lines
        // included; the save loops later skip those empty strings.
        while((str=br.readLine())!=null){
        toList.add(i,str);
        i++;
        }
        br.close();
       }
       catch(Exception e){
       JOptionPane.showMessageDialog(null,"Thiere is no E-Mail in Your E-Mail List..."+e,"Information",JOptionPane.INFORMATION_MESSAGE);
       }
    try{

        // The model starts with one placeholder row. Each insertRow at index i pushes that row one
        // place down, so it always ends up at index toList.size(). For example, two entries give
        // rows [0:a, 1:b, placeholder] and then removeRow(2).
        String [][] data = {{"1","100"},};
        String []col = {"No","E-Mail"};
        model = new DefaultTableModel(data,col);
        jTable1.setModel(model);
        int i=0;
         for (i = 0; i < toList.size();i++)
        {
             // The No column holds the zero-based list index, which is the same number the Search
             // button reports.
             model.insertRow(i,new Object[]{i,toList.get(i)});
        }
         // the placeholder row has been pushed to the end
         model.removeRow(i);
    }
       catch(Exception e){
       JOptionPane.showMessageDialog(null,"Failed"+e,"Information",JOptionPane.INFORMATION_MESSAGE);
       }
    
    }

    
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jTextField1 = new JTextField();
        jButton5 = new JButton();
        jButton6 = new JButton();
        jButton7 = new JButton();
        jScrollPane2 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jButton8 = new JButton();
        jButton9 = new JButton();
        jButton10 = new JButton();
        jButton11 = new JButton();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem1 = new JMenuItem();
        jSeparator1 = new JSeparator();
        jMenuItem2 = new JMenuItem();

        // DISPOSE_ON_CLOSE releases only this frame instead of exiting the JVM.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Edit Address Book");
        setLocationByPlatform(true);
        addComponentListener(new ComponentAdapter() {
            public void componentHidden(ComponentEvent evt) {
                formComponentHidden(evt);
            }
        });

        // This designer model has a read-only first column, but the constructor installs a plain
        // DefaultTableModel in its place, so its canEdit rule no longer applies to the live table.
        // Edits typed into the table are not copied back into toList.
        jTable1.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "Title", "Title"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, true
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // With cell selection on, getSelectedRows still reports the rows of the selected cells,
        // and the Delete handler relies on that.
        jTable1.setCellSelectionEnabled(true);
        jTable1.setIntercellSpacing(new Dimension(2, 1));
        jScrollPane1.setViewportView(jTable1);

        jButton2.setText("Delete");
        jButton2.addComponentListener(new ComponentAdapter() {
            public void componentHidden(ComponentEvent evt) {
                jButton2ComponentHidden(evt);
            }
        });
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("Search");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setText("Sort Email and Save");
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jButton5.setText("Sort  E-Mail");
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jButton6.setText("Add and Save");
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jButton7.setText("Refresh");
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane2.setViewportView(jTextArea1);

        jButton8.setText("Open From File");
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        jButton9.setText("Add");
        jButton9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });

        jButton10.setText("Save");
        jButton10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });

        jButton11.setText("Delete All");
        jButton11.addComponentListener(new ComponentAdapter() {
            public void componentHidden(ComponentEvent evt) {
                jButton11ComponentHidden(evt);
            }
        });
        jButton11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });

        jMenu1.setText("File");
        jMenu1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenu1ActionPerformed(evt);
            }
        });

        jMenuItem1.setText("Open from File");
        jMenuItem1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem1);
        jMenu1.add(jSeparator1);

        jMenuItem2.setText("Exit");
        jMenuItem2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem2);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        // GroupLayout places the table on top, then the row of list buttons, then the search
        // field, and at the bottom the text area with the import and add buttons.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 741, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 345, GroupLayout.PREFERRED_SIZE)
                                .addGap(36, 36, 36)
                                .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jScrollPane2, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 534, Short.MAX_VALUE))
                        .addGap(24, 24, 24)
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(jButton9, GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE)
                            .addComponent(jButton6, GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE)
                            .addComponent(jButton8, GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(25, 25, 25)
                        .addComponent(jButton5, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jButton4)
                        .addGap(28, 28, 28)
                        .addComponent(jButton10)
                        .addGap(32, 32, 32)
                        .addComponent(jButton2)
                        .addGap(27, 27, 27)
                        .addComponent(jButton11)
                        .addGap(18, 18, 18)
                        .addComponent(jButton7)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButton5)
                    .addComponent(jButton4)
                    .addComponent(jButton10)
                    .addComponent(jButton7)
                    .addComponent(jButton2)
                    .addComponent(jButton11))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton3))
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(7, 7, 7)
                        .addComponent(jButton8)
                        .addGap(14, 14, 14)
                        .addComponent(jButton9)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jButton6))
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE))
                .addContainerGap())
        );

        pack();
    }

   
private void jButton4ActionPerformed(ActionEvent evt) {
   // Sorts toList in place in natural String order, then rebuilds the table and overwrites the
   // file in that order.
   Collections.sort(toList);
 /////////////////After Sort Display when fill automatic//////////////////
 try{

        String [][] data = {{"1","100"},};
        String []col = {"No","E-Mail"};
        model = new DefaultTableModel(data,col);
        jTable1.setModel(model);
        int i=0;
         for (i = 0; i < toList.size();i++)
        {
             model.insertRow(i,new Object[]{i,toList.get(i)});
        }
         model.removeRow(i);
    }
       catch(Exception e){
       JOptionPane.showMessageDialog(null,"Failed"+e,"Information",JOptionPane.INFORMATION_MESSAGE);
       }
 
 FileWriter fw=null;
 BufferedWriter bw=null;
 // FileWriter truncates the file, so it ends up holding exactly the non-empty entries of toList.
 // An I/O exception here is shown, as Save does.
 try{
 File f = new File("C:\\address.ioss");
 fw= new FileWriter(f);
 bw= new BufferedWriter(fw);
 for(int i=0;i<toList.size();i++)
 {
     if(!toList.get(i).equals("")){
     bw.write(String.valueOf(toList.get(i)));
     bw.newLine();
     }
 }
 bw.flush();
 fw.flush();
 bw.close();
 fw.close();
 }
 catch(Exception e){
 JOptionPane.showMessageDialog(null,"Failed"+e,"Information",JOptionPane.INFORMATION_MESSAGE);
 }
   }                                                

   

private void jButton2ActionPerformed(ActionEvent evt) {

        String[] str=null;
        int j=0;
        // getSelectedRow returns -1 when nothing is selected, which sends control to the warning
        // branch.
        if(jTable1.getSelectedRow()>-1)
        {
        int []a=jTable1.getSelectedRows();
        int size=toList.size();
        // str is sized by the list length but filled with one e-mail per selected row, taken from
        // column 1 of the table.
        str= new String[size];
        for (j=0;j<a.length;j++)
        {
         str[j]=String.valueOf(jTable1.getValueAt(a[j], 1));
        }
      
        int flag=0;
        BufferedWriter bw=null;
        FileWriter fw=null;
        try
        {
            // Every selected value is compared by exact string equality against each list entry,
            // and matches are removed from toList. flag records whether at least one removal
            // happened.
            for(int k=0; k<a.length;k++)
            {
               for(int i=0;i<toList.size();i++)
               {
                 String st=str[k];
               if(String.valueOf(toList.get(i)).equals(st))
               {
               flag=1;
               toList.remove(i);
               i--;
               }
               }
            }
            // The file is rewritten only when something was removed; otherwise the user is told no
            // match was found.
            if(flag==1)
            {
                             File f = new File("C:\\address.ioss");
                             fw= new FileWriter(f);
                             bw= new BufferedWriter(fw);
                                        for(int i=0;i<toList.size();i++)
                                        {
                                            if(!toList.get(i).equals("")){
                                            bw.write(String.valueOf(toList.get(i)));
                                            bw.newLine();
                                            }
                                        }
                        bw.flush();
                        fw.flush();
                        bw.close();
                        fw.close();
            JOptionPane.showMessageDialog(this, "Record deleted sucessfully..", "Information", JOptionPane.INFORMATION_MESSAGE);

            }
            else
            {
            JOptionPane.showMessageDialog(null, "No E-Mail Found!." ,"Information",JOptionPane.INFORMATION_MESSAGE);
            }
        }
        catch (Exception e)
        {
        JOptionPane.showMessageDialog(null, e ,"Information",JOptionPane.INFORMATION_MESSAGE);
        }
                // remove from the bottom so the remaining indices stay valid
                for(int i=a.length-1; i>=0;i--)
           {
           // The rows are removed from the current model, but the table is rebuilt just below from
           // the file that was re-read, so the final view matches what is stored on disk.
           model.removeRow(a[i]);
            }
                    try
       {
        // Re-reads the file into a fresh list, which replaces toList so the list and the file
        // agree after the delete.
        toList= new ArrayList();
        File f= new File("C:\\address.ioss");
        FileReader fr = new FileReader(f);
        BufferedReader br= new BufferedReader(fr);
        String str1="";
        int i=0;
        while((str1=br.readLine())!=null){
        toList.add(i,str1);
        i++;
        }
        br.close();
       }
       catch(Exception e){
       JOptionPane.showMessageDialog(null,"Thiere is no E-Mail in Your E-Mail List..."+e,"Information",JOptionPane.INFORMATION_MESSAGE);
       }
    try{

        String [][] data = {{"1","100"},};
        String []col = {"No","E-Mail"};
        model = new DefaultTableModel(data,col);
        jTable1.setModel(model);
        int i=0;
         for (i = 0; i < toList.size();i++)
        {
             model.insertRow(i,new Object[]{i,toList.get(i)});
        }
         model.removeRow(i);
    }
       catch(Exception e){
       JOptionPane.showMessageDialog(null,"Failed"+e,"Information",JOptionPane.INFORMATION_MESSAGE);
       }
        }
        else
        {
            JOptionPane.showMessageDialog(this,"There are no records selected","Warning!",JOptionPane.INFORMATION_MESSAGE);
        }
}                                       

private void jButton6ActionPerformed(ActionEvent evt) {                                         
// Each line of the text area becomes one candidate entry.
ArrayList List=new ArrayList ();
String str=jTextArea1.getText();
StringReader st= new StringReader(str);
BufferedReader br = new BufferedReader(st);
String str1="";
try{
while((str1=br.readLine())!=null)
{
List.add(new EmailValidator().removeSpace(str1));
}
}
catch(Exception e)
{
JOptionPane.showMessageDialog(null,"Operation Failed!"+e,"Error",JOptionPane.ERROR_MESSAGE);
}
HashSet hashSet = new HashSet(List); // removes duplicates from list
List = new ArrayList(hashSet);// now again get values in your list
try{
String str4 ="";
String str3 ="";
// Drops candidates already in toList by exact equality. List.remove(Object) removes the first
// equal element, and the HashSet has already made candidates unique, so at most one match exists.
for(int i=0;i<toList.size();i++)
{
str3=String.valueOf(toList.get(i));
for(int j=0;j<List.size();j++)
{
 str4 =String.valueOf(List.get(j));
if(str4.equals(str3))
{
List.remove(str4);
}
}
}
}
catch(Exception e)
{
JOptionPane.showMessageDialog(null,"Operation Failed!"+e,"Error",JOptionPane.ERROR_MESSAGE);
}
        // All-or-nothing check: each candidate, already stripped of spaces as it was read, goes
        // through validate. A single failure sets f1, and then nothing is added or written.
        EmailValidator vali= new EmailValidator();
        int f1=0;
        for(int i=0;i<List.size();i++)
        {
         boolean valid = vali.validate(String.valueOf(List.get(i)));
        if(!valid)
         {
         f1=1;
         break;
         }
        }
        if(f1==0)
        {
        // The lines were stripped of spaces as they were read, so this stores the checked text.
        for(int i=0;i<List.size();i++)
        {
        boolean valid = vali.validate(String.valueOf(List.get(i)));
        if(valid)
        {
        toList.add(List.get(i));
        }
        }
        //////////////////////WRITING ON DATABASE /////////////////////////////////////////////

        FileWriter fw=null;
        BufferedWriter bw=null;
        try{
        // The whole list is written back, so the file gains the new entries. Empty strings are
        // skipped as in the other save paths.
        File f = new File("C:\\address.ioss");
        fw= new FileWriter(f);
        bw= new BufferedWriter(fw);
        for(int i=0;i<toList.size();i++)
        {
         if(!toList.get(i).equals("")){
        bw.write(String.valueOf(toList.get(i)));
        bw.newLine();
         }
        }
        bw.flush();
        fw.flush();
        bw.close();
        fw.close();
        }
       catch(Exception e){
       JOptionPane.showMessageDialog(null,"Failed"+e,"Information",JOptionPane.INFORMATION_MESSAGE);
       }
       
       /////////////////After Fill When Add list Added Imediatly//////////////////
       try{

        // Rebuild the table so the newly added entries appear right away, using the same
        // placeholder trick as the constructor.
        String [][] data = {{"1","100"},};
        String []col = {"No","E-Mail"};
        model = new DefaultTableModel(data,col);
        jTable1.setModel(model);
        int i=0;
         for (i = 0; i < toList.size();i++)
        {
             model.insertRow(i,new Object[]{i,toList.get(i)});
        }
         model.removeRow(i);
    }
       catch(Exception e){
       JOptionPane.showMessageDialog(null,"Failed"+e,"Information",JOptionPane.INFORMATION_MESSAGE);
       }

        }
        else
        {

        JOptionPane.showMessageDialog(null,"Emil List Contains Some Invalid E-Mail","Information",JOptionPane.INFORMATION_MESSAGE);
        }

}                                        

private void jButton7ActionPerformed(ActionEvent evt) {                                         
         try
       {
        // Reloading from the file discards any in-memory changes that were not saved, such as an
        // unsaved sort or an Add.
        toList= new ArrayList();
        File f= new File("C:\\address.ioss");
        FileReader fr = new FileReader(f);
        BufferedReader br= new BufferedReader(fr);
        String str="";
        int i=0;
        while((str=br.readLine())!=null){
        toList.add(i,str);
        i++;
        }
        br.close();
       }
       catch(Exception e){
       JOptionPane.showMessageDialog(null,"Thiere is no E-Mail in Your E-Mail List..."+e,"Information",JOptionPane.INFORMATION_MESSAGE);
       }
    try{

        String [][] data = {{"1","100"},};
        String []col = {"No","E-Mail"};
        model = new DefaultTableModel(data,col);
        jTable1.setModel(model);
        int i=0;
         for (i = 0; i < toList.size();i++)
        {
             model.insertRow(i,new Object[]{i,toList.get(i)});
        }
         model.removeRow(i);
    }
       catch(Exception e){
       JOptionPane.showMessageDialog(null,"Failed"+e,"Information",JOptionPane.INFORMATION_MESSAGE);
       }
}                                        

private void jButton3ActionPerformed(ActionEvent evt) { 
int f=0;
    for(int i=0;i<toList.size();i++)
    {
    // Exact, case-sensitive comparison with the search field. Every match shows its own dialog,
    // and the position is the zero-based index that also appears in the No column.
    if(toList.get(i).equals(jTextField1.getText()))
    {
    f=1;
    JOptionPane.showMessageDialog(null,"Found ..:"+i+" position.");

    }
    }
    
    if(f==0)
    {
    JOptionPane.showMessageDialog(null," Not Found !");
    }
}                                        

private void formComponentHidden(ComponentEvent evt) {                                     
    
}                                    

private void jButton2ComponentHidden(ComponentEvent evt) {                                         
        
}

private void jButton5ActionPerformed(ActionEvent evt) {

     // In-memory sort only; the file keeps its old order until Save. Natural String order compares
     // code points, so "Zed@x" sorts before "amy@x".
     Collections.sort(toList);//Sort Array List
       
 /////////////////After Sort Display when fill automatic//////////////////
 try{

        String [][] data = {{"1","100"},};
        String []col = {"No","E-Mail"};
        model = new DefaultTableModel(data,col);
        jTable1.setModel(model);
        int i=0;
         for (i = 0; i < toList.size();i++)
        {
             model.insertRow(i,new Object[]{i,toList.get(i)});
        }
         model.removeRow(i);
    }
       catch(Exception e){
       JOptionPane.showMessageDialog(null,"Failed"+e,"Information",JOptionPane.INFORMATION_MESSAGE);
       }

}                                        

private void jButton8ActionPerformed(ActionEvent evt) {


JFileChooser f = new JFileChooser();
ArrayList list = new ArrayList();
// The chooser is modal; nothing happens unless the user approves a file.
int returnVal = f.showOpenDialog(null);
EmailValidator vali= new EmailValidator();
if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      try
   {
      File f1 = f.getSelectedFile();
      String ext = null;
      if(f1!= null)
      {
      String filename = f1.getName();
      // The extension counts only when the dot is neither the first nor the last character. For
      // example "list.CSV" gives i=4 and ext "csv", while ".csv" gives i=0, leaves ext null, and
      // is read as plain text.
      int i = filename.lastIndexOf('.');
      if(i>0 && i<filename.length()-1)
      {
      ext = filename.substring(i+1).toLowerCase();
      }
     }
      if("csv".equals(ext))
      {
      // DataInputStream.readLine turns each byte into one char without a charset, so only
      // single-byte text comes through intact.
      FileInputStream fis = new FileInputStream(f.getSelectedFile());
      DataInputStream myInput = new DataInputStream(fis);
      String thisLine;int i=0;
      while ((thisLine = myInput.readLine()) != null)
      {
      // Every comma-separated field is a candidate. Fields of the first line are skipped, as the
      // existing comment notes, and only fields that pass validate after removeSpace are
      // collected.
      String strar[] = thisLine.split(",");
      for(int j=0;j<strar.length;j++)
      {          
      // the first line is the CSV header
      if(i!=0)
      {
          String newemail=  vali.removeSpace(strar[j]);
         boolean valid = vali.validate(newemail);
        if(valid)
        {
        list.add(newemail);
        }

      }
      }
      i++;
      }
      myInput.close();
      }
      else
      {
      // Plain-text files are copied line by line into the text area after removeSpace, with no
      // validation; checking happens later in Add or Add and Save.
      FileReader fr = new FileReader(f1);
       BufferedReader br= new BufferedReader(fr);
      String str="";
       while((str=br.readLine())!=null){
             String newemail=  vali.removeSpace(str);
        jTextArea1.append(newemail);
        jTextArea1.append("\n");
       }
       br.close();
      }
  } catch(Exception e){}
// Collected CSV addresses are appended to the text area after the file has been read; for a
// plain-text file this list is empty. Exceptions above are swallowed, so a failed read adds
// nothing and shows no message.
for(int i=0;i<list.size();i++)
{
     jTextArea1.append(String.valueOf(list.get(i))+"\n");


}
}
}

                                       
private void jMenu1ActionPerformed(ActionEvent evt) {
    
}

private void jButton9ActionPerformed(ActionEvent evt) {                                         
// Same candidate handling as Add and Save, but only toList and the table change; the file is
// written only when Save is pressed later.
ArrayList List=new ArrayList ();
String str=jTextArea1.getText();
StringReader st= new StringReader(str);
BufferedReader br = new BufferedReader(st);
String str1="";
try{
while((str1=br.readLine())!=null)
{
List.add(new EmailValidator().removeSpace(str1));
}
}
catch(Exception e)
{
JOptionPane.showMessageDialog(null,"Operation Failed!"+e,"Error",JOptionPane.ERROR_MESSAGE);
}
HashSet hashSet = new HashSet(List); // removes duplicates from list
List = new ArrayList(hashSet);// now again get values in your list
try{
String str4 ="";
String str3 ="";
for(int i=0;i<toList.size();i++)
{
str3=String.valueOf(toList.get(i));
for(int j=0;j<List.size();j++)
{
 str4 =String.valueOf(List.get(j));
if(str4.equals(str3))
{
List.remove(str4);
}
}
}
}
catch(Exception e)
{
JOptionPane.showMessageDialog(null,"Operation Failed!"+e,"Error",JOptionPane.ERROR_MESSAGE);
}
        EmailValidator vali= new EmailValidator();
        int f1=0;
        for(int i=0;i<List.size();i++)
        {
         boolean valid = vali.validate(String.valueOf(List.get(i)));
        if(!valid)
         {
         f1=1;
         break;
         }
        }
        // f1 stays 0 only when every candidate passed; then the space-stripped lines that validate
        // are appended to toList.
        if(f1==0)
        {
        for(int i=0;i<List.size();i++)
        {
        boolean valid = vali.validate(String.valueOf(List.get(i)));
        if(valid)
        {
        toList.add(List.get(i));
        }
        }

       

       /////////////////After Fill When Add list Added Imediatly//////////////////
       try{

        String [][] data = {{"1","100"},};
        String []col = {"No","E-Mail"};
        model = new DefaultTableModel(data,col);
        jTable1.setModel(model);
        int i=0;
         for (i = 0; i < toList.size();i++)
        {
             model.insertRow(i,new Object[]{i,toList.get(i)});
        }
         model.removeRow(i);
    }
       catch(Exception e){
       JOptionPane.showMessageDialog(null,"Failed"+e,"Information",JOptionPane.INFORMATION_MESSAGE);
       }

        }
      else
        {

      JOptionPane.showMessageDialog(null,"Emil List Contains Some Invalid E-Mail","Information",JOptionPane.INFORMATION_MESSAGE);
      }
}                                        

private void jButton10ActionPerformed(ActionEvent evt) {

 FileWriter fw=null;
 BufferedWriter bw=null;
 try{
 // Overwrites the file with every non-empty entry of toList, one per line, in the list's current
 // order.
 File f = new File("C:\\address.ioss");
 fw= new FileWriter(f);
 bw= new BufferedWriter(fw);
 for(int i=0;i<toList.size();i++)
 {
     if(!toList.get(i).equals("")){
     bw.write(String.valueOf(toList.get(i)));
     bw.newLine();
     }
 }
 bw.flush();
 fw.flush();
 bw.close();
 fw.close();
 }
 catch(Exception e)
 {
 JOptionPane.showMessageDialog(null,"Failed"+e,"Information",JOptionPane.INFORMATION_MESSAGE);
 }
   
}

private void jMenuItem1ActionPerformed(ActionEvent evt) {
    // Same import as Open From File. The one difference is that the CSV results are appended
    // inside the CSV branch, before the exception handler.
    JFileChooser f = new JFileChooser();
ArrayList list = new ArrayList();
int returnVal = f.showOpenDialog(null);
EmailValidator vali= new EmailValidator();
if (returnVal == JFileChooser.APPROVE_OPTION) 
    {
      try  
   { 
      File f1 = f.getSelectedFile();
      String ext = null;
      if(f1!= null)
      {
      String filename = f1.getName();
      int i = filename.lastIndexOf('.');
      if(i>0 && i<filename.length()-1)
      {
      ext = filename.substring(i+1).toLowerCase();
      }
     }
      if("csv".equals(ext))
      {
      FileInputStream fis = new FileInputStream(f.getSelectedFile());
      DataInputStream myInput = new DataInputStream(fis);
      String thisLine;int i=0;
      while ((thisLine = myInput.readLine()) != null)
      {
      // Fields after the header line are cleaned and validated one by one, and only the valid ones
      // are kept.
      String strar[] = thisLine.split(",");
      for(int j=0;j<strar.length;j++)
      {          
      // the first line is the CSV header
      if(i!=0)
      {

      String newemail=  vali.removeSpace(strar[j]);
         boolean valid = vali.validate(newemail);
        if(valid)
        {
        list.add(newemail);
        }
      }
      }
      i++;
      }
      myInput.close();
      for(i=0;i<list.size();i++)
      {
         jTextArea1.append(String.valueOf(list.get(i))+"\n");
      }
      }
      else
      {
      FileReader fr = new FileReader(f1);
       BufferedReader br= new BufferedReader(fr);
      String str="";
       while((str=br.readLine())!=null){
             String newemail=  vali.removeSpace(str);
        jTextArea1.append(newemail);
        jTextArea1.append("\n");
       }
       br.close();
      }
  } catch(Exception e){}
    }
    
}

private void jMenuItem2ActionPerformed(ActionEvent evt) {
    // Closes the window as its close box does.
    dispose();
}

private void jButton11ComponentHidden(ComponentEvent evt) {                                          
    

}

private void jButton11ActionPerformed(ActionEvent evt) {
    try
    {
            FileWriter fw=null;
             BufferedWriter bw=null;
             String[] col = {"No","E-Mail"};
             // A null data array gives a model with the two column headers and no rows.
             model = new DefaultTableModel(null,col);
             jTable1.setModel(model);
             // Removing the list from itself empties toList in place.
             toList.removeAll(toList);
             File f = new File("C:\\address.ioss");
             fw= new FileWriter(f);
             bw= new BufferedWriter(fw);
             // The file is truncated and left holding a single line break. Reading it back yields
             // one empty entry, which the save loops skip.
             bw.newLine();
             bw.flush();
             fw.flush();
             bw.close();
             fw.close();
    }
    catch(Exception e)
    {
    JOptionPane.showMessageDialog(null,"Failed"+e,"Information",JOptionPane.INFORMATION_MESSAGE);
    }
}

public static void main(String args[]) {
       // The frame is built and shown on the event dispatch thread, where Swing components are
       // meant to be created.
       EventQueue.invokeLater(new Runnable() {
            public void run() {
                new EditAdressBook().setVisible(true);
            }
        });
    }

                    
    private JButton jButton10;
    private JButton jButton11;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JButton jButton9;
    private JMenu jMenu1;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator1;
    private JTable jTable1;
    private JTextArea jTextArea1;
    private JTextField jTextField1;
    

}
