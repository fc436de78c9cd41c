/*
 * Keeps a reusable pool of QuestionNode objects, 15 created up front. GetQuestionNode hands out
 * the first node whose m_bUse is false, after resetting it through SetUse. When every node is
 * taken, it adds a new one to the pool.
 */
package com.sybetro.b1to50;

import java.util.ArrayList;

public class QuestionMgr
{
	ArrayList<QuestionNode> m_arQuestionPool = new ArrayList<QuestionNode>();
	
	public QuestionMgr()
	{
		m_arQuestionPool = new ArrayList<QuestionNode>();
		
		for(int i=0; i<15; ++i)
		{
			QuestionNode pQuestionNode = new QuestionNode();
			m_arQuestionPool.add(pQuestionNode);
		}
	}
	
	public QuestionNode GetQuestionNode()
	{
		int iCount = m_arQuestionPool.size();
		
		for(int i=0; i<iCount; ++i)
		{
			QuestionNode pNode = m_arQuestionPool.get(i);
			if(pNode.m_bUse == false)
			{
				pNode.SetUse();
				return pNode;
			}
		}
		
		QuestionNode pNode = new QuestionNode();
		pNode.SetUse();
		m_arQuestionPool.add(pNode);
		return pNode;
	}
}
